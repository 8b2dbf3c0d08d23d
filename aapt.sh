#!/usr/bin/env bash
# Build step run by pom.xml: unpacks the AARs that Maven copied, puts their classes on the class
# path (target/classes) and links the app's and the libraries' resources with Debian's aapt into
# target/resources.ap_ and the libraries' R sources. The app keeps its own R.java.
# Usage: aapt.sh <folder of .aar files> <target folder>
set -euo pipefail
aars=$1
out=$2
top=$(cd "$(dirname "$0")" && pwd)
lib=$out/aar-res
gen=$out/generated-sources/r
rm -rf "$lib" "$gen"
mkdir -p "$lib" "$gen" "$out/classes"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
  dir=$lib/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qqo "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  # aapt 1 knows API 29: folders for API 30 and above go, and newer syntax is written the old way.
  find "$dir/res" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
  find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done

aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$top/src/main/res" "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$gen" -F "$out/resources.ap_"
# The first commit's R.java is the app's R; public.xml gives its numbers to the compiled resources.
rm -f "$gen/com/alnonix/spicysexybikini41/R.java"
