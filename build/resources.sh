#!/usr/bin/env bash
# Unpacks the library AARs (their classes into target/classes), compiles their resources and the
# app's with aapt2, links them into target/resources.ap_ with the ids of the committed R classes,
# and generates the libraries' R classes. Usage: resources.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1 framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
app=com.app.ringtone.ringtonesoundbaby
out=$target/aapt gen=$target/generated-sources/r
rm -rf "$out" "$gen" && mkdir -p "$out" "$gen" "$target/classes"

packages=() zips=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar) dir=$target/aars-unpacked/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
    aapt2 compile --dir "$dir/res" -o "$out/$name.zip"
    zips+=("$out/$name.zip")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [[ -n $pkg ]] && packages+=("$pkg")
done

# Stable ids: every constant of the committed R classes, under the app's package.
for r in "$base"/src/main/java/$(tr . / <<<"$app")/R.java "$base"/src/main/java/androidx/recyclerview/R.java; do
  awk -v app="$app" '
    /static final class [a-z]+ \{/ { type = $0; sub(/.*class /, "", type); sub(/ .*/, "", type) }
    type != "styleable" && /^ *public static final int [A-Za-z0-9_]+ = 0x[0-9a-f]+;/ {
      name = $5; if (type == "style") gsub(/_/, ".", name); id = $7; sub(/;/, "", id)
      print app ":" type "/" name " = " id
    }' "$r"
done | sort -u >"$out/stable-ids.txt"

aapt2 compile --dir "$base/src/main/res" -o "$out/app.zip"
IFS=: extra="${packages[*]}"
aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  -A "$base/src/main/assets" --java "$gen" --extra-packages "$extra" --auto-add-overlay \
  --stable-ids "$out/stable-ids.txt" "${zips[@]}" -R "$out/app.zip"
# The committed R classes are the ones compiled.
rm -f "$gen/$(tr . / <<<"$app")/R.java" "$gen/androidx/recyclerview/R.java"
