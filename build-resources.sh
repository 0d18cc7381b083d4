#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, resources beside
# them), then compiles the app's and the libraries' resources with aapt into target/app.ap_ (the
# table Robolectric reads) and the libraries' R classes into target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")"
out=target
gen=$out/generated-sources/r
mkdir -p "$out/classes" "$gen"
res_args=()
packages=()
for aar in "$out"/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
  if [ -d "$dir/res" ]; then
    # aapt 1 reads <item type="id" .../> but not <id .../>
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/app.ap_" -J "$gen" --extra-packages "$extra"
# The checked-in R.java is the app's R.
rm -f "$gen/com/weltevex/ggxiugaiqi/R.java"
