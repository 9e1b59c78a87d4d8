/*
 * Empty fragment with no views or behavior of its own.
 */
package com.galletec.pos.fragments;

import androidx.fragment.app.Fragment;

public class ProductCatalog extends Fragment{

}
