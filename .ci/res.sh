#!/usr/bin/env bash
# Unpacks the aar dependencies (target/aar) and runs aapt once over the app's and their resources:
# makes com.ss.yutubox.R and unnamed.R (target/generated-sources/r) and target/resources.ap_.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r $T/aars
RES=() PKGS=unnamed
for aar in $T/aar/*.aar; do
  d=$T/aars/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "../../../$aar")
    [ -f "$d/classes.jar" ] && (cd $T/classes && jar xf "../../$d/classes.jar")
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  PKGS="$PKGS:$p"
done
rm -rf $T/classes/META-INF
# test-only aars (Robolectric's androidx.test): classes only, onto the test class path
mkdir -p $T/test-classes
for aar in $T/aar-test/*.aar; do
  [ -f "$aar" ] && mkdir -p $T/aars/test && (cd $T/aars/test && jar xf "../../../$aar" classes.jar) \
    && (cd $T/test-classes && jar xf ../aars/test/classes.jar)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$PKGS" -F $T/resources.ap_
