#!/bin/sh
# Run by Maven (generate-sources) after the AARs were copied into target/aar/.
# 1. unpacks each AAR and puts its classes into target/classes;
# 2. compiles app + AAR resources with Debian's aapt into target/app.ap_ and
#    R.java for the app package and every AAR package into target/generated-sources/r.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r
S="" PKGS=""
for a in $T/aar/*.aar; do
  d=${a%.aar}
  rm -rf $d && unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d $d/res ]; then
    S="$S -S $d/res"
    # aapt v1 knows neither <id name=".."/> nor re-declared formats of android: attributes (aapt2 output)
    find $d/res -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n1)
  case ":$PKGS:" in *":$p:"*) ;; *) PKGS="$PKGS:$p" ;; esac
done
aapt package -f --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS#:}" -m -J $T/generated-sources/r -F $T/app.ap_
