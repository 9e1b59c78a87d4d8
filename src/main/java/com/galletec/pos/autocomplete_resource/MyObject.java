/*
 * Holds one suggestion text in a public field for the autocomplete lists.
 */
package com.galletec.pos.autocomplete_resource;

/**
 * One autocomplete suggestion: the text PosDB found (brand name, item_search or customer_search).
 */
public class MyObject {

    public String objectName;

    public MyObject(String objectName) {
        this.objectName = objectName;
    }
}
