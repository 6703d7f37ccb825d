#!/bin/bash
# Unzips each AAR's classes into target/classes and runs Debian's aapt once over the app's
# resources and the AARs' resources: R for the app, its two extra packages and each library that
# reads its own R, plus target/resources.ap_ for Robolectric. Args: the AAR files.
set -eu
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r
S=() P=(org.libsdl.app me.nereo.multi_image_selector)
for f in "$@"; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then S+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if unzip -p "$d/classes.jar" | grep -ac "${p//.//}/R\\$" >/dev/null; then P+=("$p"); fi
done
A=(); if [ -d src/main/assets ]; then A=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
# The app keeps its own Manifest (permission names) in src/main/java.
rm -f $T/generated-sources/r/com/fenrovio/assistcloudesaa/Manifest.java
