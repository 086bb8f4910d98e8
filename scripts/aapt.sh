#!/usr/bin/env bash
# Resources: puts each unpacked AAR's classes on the class path (target/classes), then compiles
# src/main/res with the AARs' res, and src/main/assets, through Debian's aapt into R classes and the apk that Robolectric reads.
set -euo pipefail
target=${1:-target}
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$gen" "$target/test-classes/com/android/tools"

for aar in $(cd "$target/aar-files" && find . -name '*.aar' | sort); do
  aar=${aar#./}; dir=$aars/${aar%.aar}
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$target/aar-files/$aar" -d "$dir"; }
done

res_args=()
packages=()
for manifest in $(find "$aars" -name AndroidManifest.xml | sort); do
  dir=$(dirname "$manifest")
  rel=${dir#"$aars"/}
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.classes-done" ]; then
    unzip -qo "$dir/classes.jar" -d "$target/classes"
    touch "$dir/.classes-done"
  fi
  # every AAR's package gets an R (the classes-only ones too, for the R fields their classes read)
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)")
  case "$rel" in
    com/android/support/*|android/arch/*|androidx/lifecycle/lifecycle-runtime/*) continue ;;  # classes only
  esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
done
packages+=(com.mitano.lib_userplatform)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_" > "$target/aapt.log" 2>&1 \
  || { cat "$target/aapt.log"; exit 1; }

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.mitano.chinaplus
PROPS
