#!/bin/bash
# Unpacks the AARs' classes and resources, then builds R and the resource APK.
set -e
T=target; mkdir -p $T/classes $T/gen $T/aar-res $T/test-classes/com/android/tools
RES=(-S src/main/res); PKGS=com.zt.player
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar-res/$n; rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    RES+=(-S "$d/res"); PKGS+=:$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen --extra-packages $PKGS -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.xjmty.wlmqrmt
P
