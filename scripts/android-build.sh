#!/usr/bin/env bash
# Does in the Maven build what Android's Gradle plugin would: puts the AARs' classes on the class
# path, and runs Debian's aapt for R.java and the resource APK that Robolectric loads.
# Usage: android-build.sh PROJECT_DIR BUILD_DIR
set -euo pipefail
base=$1; out=$2
mkdir -p "$out/classes" "$out/aar" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

# The AARs: classes.jar into the classes folder, res/ and the manifest's package for aapt.
res_args=(); packages=()
for aar in "$out"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir="$out/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"; done
    # aapt 1 predates the <id> tag and unitless dimens of newer values files.
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<dimen name="\([^"]*\)">\([0-9.]*\)</dimen>|<item name="\1" type="dimen" format="float">\2</item>|g' {} +
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# The Parcelize compiler plugin, for the compiler that kotlin-maven-plugin runs.
python3 "$base/scripts/unshade.py" "$out/plugins/kotlin-parcelize-compiler.jar" "$out/plugins/parcelize.jar"

# R.java for the app and each library package (the data-binding stand-in's too), and the resource APK.
packages+=(androidx.databinding.library)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$out/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.solvotro.breakthrough
PROPS
