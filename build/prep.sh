#!/bin/bash
# Unpacks the library AARs (classes, resources, assets) and runs Debian's aapt to make R for the
# app and for each library, and the resource package Robolectric loads.
set -e
T=target; X=$T/aar; rm -rf $X $T/assets $T/generated-sources/r; mkdir -p $X $T/assets $T/classes $T/test-classes $T/generated-sources/r
RES=(-S src/main/res); LIBS=()
unpack() { # aar, classes dir
  local d=$X/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$2" -x "META-INF/*" 2>/dev/null || true; done
  [ -d "$d/assets" ] && cp -r "$d"/assets/. $T/assets/
  if [ -d "$d/res" ] && [[ "$d" != *pictureselector* ]]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g; s|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' {} +
    find "$d/res" -name '*.xml' -not -path '*values*' -exec sed -i -E 's|"@id/|"@+id/|g' {} +
    RES+=(-S "$d/res"); [ -f "$d/R.txt" ] && LIBS+=("$d")
  fi
  return 0
}
while read -r -d ':' a || [ -n "$a" ]; do unpack "$a" $T/classes; done < <(cat $T/aars.txt; echo)
while read -r -d ':' a || [ -n "$a" ]; do unpack "$a" $T/test-classes; done < <(cat $T/test-aars.txt; echo)
cp -r src/main/assets/. $T/assets/
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${RES[@]}" -A $T/assets \
  -J $T/generated-sources/r --output-text-symbols $T -F $T/resources.ap_
for d in "${LIBS[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  out=$T/generated-sources/r/${pkg//.//}; mkdir -p "$out"
  awk -v pkg="$pkg" 'FNR==NR { v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); app[$2" "$3]=v; next }
    { v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); if (($2" "$3) in app) v=app[$2" "$3]
      if ($1=="int[]") { gsub(/[{}]/, "", v); line="public static int[] "$3" = {"v"};" } else line="public static int "$3" = "v";"
      if (!($2 in body)) order[n++]=$2; body[$2]=body[$2]"    "line"\n" }
    END { print "package "pkg";\npublic final class R {"; for (i=0;i<n;i++) print "  public static final class "order[i]" {\n"body[order[i]]"  }"; print "}" }' \
    $T/R.txt "$d/R.txt" > "$out/R.java"
done
