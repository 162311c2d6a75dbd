#!/bin/sh
# Run from target/ by Maven: unpacks the AARs onto the class paths and generates R with aapt.
set -e
res="-S ../src/main/res" packages=""
for aar in aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")") dir=aarx/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  classes=classes; [ "$scope" = test ] && classes=test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $classes; done
  [ "$scope" = test ] && continue
  [ -d "$dir/res" ] && res="$res -S $dir/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $res \
  --extra-packages "${packages#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F kattam_katti.ap_
