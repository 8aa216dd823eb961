#!/usr/bin/env bash
# Links the app's res/ together with the res/ of every unpacked AAR, using Debian's aapt (v1)
# against Debian's framework-res.apk, and writes:
#   - R.java for the app package AND for every AAR package (--extra-packages), same ids
#   - the resource apk that Robolectric loads (android_resource_apk)
# usage: aapt-gen.sh <basedir> <buildDir> <android-all.jar> [AndroidManifest.xml]
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=${4:-$BASE/src/main/AndroidManifest.xml}
GEN="$OUT/generated-sources/aapt"
APK="$OUT/aapt/resources.ap_"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$GEN" "$OUT/aapt"
mkdir -p "$GEN" "$OUT/aapt"

res_args=(-S "$BASE/src/main/res")   # first -S wins: app resources override libraries
pkgs=()
aar_dirs=()
for d in "$OUT"/aars-main/*/ "$OUT"/aars-test/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class only for AARs that have symbols (non-empty R.txt): 40 of 107 here; halves javac time
  [ -n "$p" ] && [ -s "$d/R.txt" ] && pkgs+=("$p")
  aar_dirs+=("${d%/}")
done
# sanitized copies of the AAR res/ folders (see fix-aar-res.py for what aapt1 cannot read)
for r in $(python3 "$BASE/tools/fix-aar-res.py" "$FRAMEWORK" "$OUT/aar-res" "${aar_dirs[@]}"); do
  res_args+=(-S "$r")
done
# EXTRA_R_PACKAGES (colon-separated): more packages that get a copy of the app R class (census: in-tree library modules)
for p in $(echo "${EXTRA_R_PACKAGES:-}" | tr ':' ' '); do pkgs+=("$p"); done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
echo "aapt: ${#res_args[@]} res args ($(( ${#res_args[@]} / 2 )) res dirs), $(echo "$extra" | tr ':' '\n' | wc -l) extra R packages"

# the app's assets (e.g. the player SDK's web page) go into the resource apk, where Robolectric finds them
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version 23 --target-sdk-version 34 \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" -I "$FRAMEWORK" \
  -J "$GEN" -F "$APK" --extra-packages "$extra"
# R.styleable entries for framework attrs newer than API 29 (android:lStar ...)
ANDROID_ALL=${3:?third argument: path of the android-all jar}
python3 "$BASE/tools/patch-r.py" "$GEN" "$OUT/aar-res/dropped-styleable-attrs.json" "$ANDROID_ALL"
echo "aapt: wrote $APK and $(find "$GEN" -name R.java | wc -l) R.java files"
