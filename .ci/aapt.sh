#!/bin/bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path,
# makes R.java for the app and for the AARs with resources, and packs the resources and
# assets for Robolectric. Usage: aapt.sh TARGET_DIR
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=(-S "$base/src/main/res")
packages=()
for file in "$target"/aar/*.aar; do
	aar=${file%.aar}
	rm -rf "$aar" && unzip -qq -o "$file" -d "$aar"
	[ -f "$aar/classes.jar" ] && unzip -qq -o "$aar/classes.jar" -d "$target/classes"
	if [ -d "$aar/res" ]; then
		res+=(-S "$aar/res")
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
	fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
	-A "$base/src/main/assets" -I "$framework" -J "$target/generated-sources/r" \
	-F "$target/resources.ap_" ${extra:+--extra-packages "$extra"}
rm -rf "$target/classes/META-INF"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.sytenia.gallery.iphonestyle
PROPS
