#!/bin/bash
# The pom's resource step: unpacks the AARs in target/aar/$1 and puts their classes in $2; for main
# it makes R and target/resources.ap_ with aapt, for test the file that points Robolectric at them.
set -e
a=target/aar/$1
for f in $a/*.aar; do
  unzip -qo $f -d ${f%.aar}
  [ ! -f ${f%.aar}/classes.jar ] || unzip -qo ${f%.aar}/classes.jar -x 'META-INF/*' -d $2
done
if [ $1 = main ]; then
  # aapt 1 knows no <id name=".."/> tag
  sed -i -E 's|<id name="([^"]+)"\s*/>|<item type="id" name="\1"/>|g' $a/*/res/values*/*.xml
  mkdir -p target/generated-sources/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $(printf -- '-S %s ' $a/*/res) \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $a/*/AndroidManifest.xml | paste -sd:)
else
  mkdir -p $2/com/android/tools
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' $PWD/src/main/AndroidManifest.xml \
    $PWD/target/resources.ap_ > $2/com/android/tools/test_config.properties
fi
