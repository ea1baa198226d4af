#!/usr/bin/env bash
# Android resource + AAR step for the Maven build (run by exec-maven-plugin in generate-sources).
#
#   android-res.sh <basedir> <builddir> <android-all.jar>
#
# Inputs (copied by maven-dependency-plugin copy-dependencies earlier in the same phase):
#   <builddir>/aars/*.aar             main AARs (compile scope)
#   <builddir>/test-aars/*.aar        test-only AARs (e.g. androidx.test:monitor from Robolectric)
# each is unzipped next to itself into <name>/ (the dependency plugin cannot unpack type aar).
# Outputs:
#   <builddir>/classes/               every main AAR's classes.jar (+ libs/*.jar) extracted here, so that
#                                     Maven's compile and test class paths (which start with this folder)
#                                     see them
#   <builddir>/test-classes/          the same for test-only AARs, plus
#                                     com/android/tools/test_config.properties and robolectric-deps.properties
#                                     for Robolectric
#   <builddir>/generated-sources/r/   R.java for the app package and for every AAR package (from R.txt)
#   <builddir>/resources.ap_          compiled resources (resources.arsc + binary XML) for Robolectric
#   <builddir>/android-res/R.txt      symbol table
#   <builddir>/android-res/framework-res.apk  the android-all jar's resource table rewritten for aapt 1
#                                     (tools/FrameworkRes.java), used as aapt -I: API 35 symbols, unlike
#                                     Debian's android-framework-res (API 29)
# Environment: AAPT (default aapt); FRAMEWORK_RES overrides the -I apk (e.g. Debian's API 29 one).
set -euo pipefail

BASE=$(cd "$1" && pwd)
OUT=$(mkdir -p "$2" && cd "$2" && pwd)
AAPT=${AAPT:-aapt}
ANDROID_ALL=$3
FW=${FRAMEWORK_RES:-$OUT/android-res/framework-res.apk}
JAVA=${JAVA_HOME:+$JAVA_HOME/bin/}java
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
GEN=$OUT/generated-sources/r

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found; run setup.sh (apt-get install aapt)" >&2; exit 1; }
if [ -z "${FRAMEWORK_RES:-}" ] && { [ ! -f "$FW" ] || [ "$ANDROID_ALL" -nt "$FW" ]; }; then
  "$JAVA" "$(dirname "$0")/FrameworkRes.java" "$ANDROID_ALL" "$FW"
fi

extract() { # extract <jar> <dest>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

# aapt 1 cannot read some aapt2-era syntax that current AARs ship; rewrite it in place (once per unzip):
#  - <id name="x"/>                        -> <item type="id" name="x"/>   (activity 1.8, lifecycle 2.6, savedstate 1.2)
#  - <attr format=".." name="android:x"/>  -> <attr name="android:x"/>   (constraintlayout 2.1: "already been defined")
#  - <macro name="m">v</macro> + @macro/m  -> v substituted, macro dropped (material >= 1.7 M3 tokens)
#  - <dimen name="x">30%</dimen>           -> <item type="dimen" format="fraction" ...>  (material >= 1.9)
#  - "@id/x" in layout/xml/menu files      -> "@+id/x"  (aapt 1 rejects forward references to ids)
sanitize_res() {
  local r=$1 macros
  files() { grep -rlZ --include='*.xml' -e "$1" "$r" || true; }
  files '<id name=' | xargs -0 -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
  files 'format="[^"]*" name="android:' | xargs -0 -r sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
  files '%</dimen>' | xargs -0 -r sed -i -E 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
  { grep -rlZ --include='*.xml' --exclude-dir='values*' -e '"@id/' "$r" || true; } | xargs -0 -r sed -i 's|"@id/|"@+id/|g'
  macros=$(mktemp)
  { grep -rhoE --include='*.xml' '<macro name="[^"]*">[^<]*</macro>' "$r" || true; } |
    sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#\1 \2#' |
    while read -r name value; do
      value=$(printf '%s' "$value" | sed -e 's/[&|\\]/\\&/g')
      printf 's|@macro/%s\\b|%s|g\n' "$name" "$value"
    done > "$macros"
  if [ -s "$macros" ]; then
    files '@macro/' | xargs -0 -r sed -i -f "$macros"
    files '<macro ' | xargs -0 -r sed -i -E '/<macro name="[^"]*">[^<]*<\/macro>/d'
  fi
  rm -f "$macros"
}

# 0. Sources: src/main/java less the files that build-excludes.txt names (one path a line, # comments).
SRC=$OUT/staged-src
rm -rf "$SRC"; mkdir -p "$SRC"; cp -a "$BASE/src/main/java/." "$SRC/"
if [ -f "$BASE/build-excludes.txt" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/build-excludes.txt" | while read -r f; do [ -z "$f" ] || rm -rf "$SRC/$f"; done
fi

# 1. AAR classes onto the class paths.
for dir in aars:classes test-aars:test-classes; do
  src=$OUT/${dir%%:*}; dst=$OUT/${dir##*:}
  [ -d "$src" ] || continue
  for f in "$src"/*.aar; do
    [ -f "$f" ] || continue
    d=${f%.aar}
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; extract "$f" "$d"
      if [ -d "$d/res" ]; then sanitize_res "$d/res"; fi
      touch "$d"
    fi
  done
  for aar in "$src"/*/; do
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$dst"; fi
    done
  done
done

# 2. Resources. aapt 1 predates res/navigation: stage a copy of the app's res/ with navigation*/ moved to
#    xml*/ and @navigation/ references rewritten to @xml/; R.navigation is re-added to R.java below.
STAGE=$OUT/android-res/app-res
rm -rf "$STAGE"; mkdir -p "$STAGE"; cp -R "$APP_RES"/. "$STAGE"/
nav_names=()
for nd in "$STAGE"/navigation*; do
  [ -d "$nd" ] || continue
  xd=$STAGE/xml${nd#"$STAGE"/navigation}; mkdir -p "$xd"
  for f in "$nd"/*.xml; do
    [ -e "$xd/$(basename "$f")" ] && { echo "android-res.sh: $(basename "$f") is in both navigation/ and xml/" >&2; exit 1; }
    mv "$f" "$xd/"; nav_names+=("$(basename "$f" .xml)")
  done
  rmdir "$nd"
done
if [ ${#nav_names[@]} -gt 0 ]; then
  { grep -rlZ '@navigation/' "$STAGE" || true; } | xargs -0 -r sed -i 's|@navigation/|@xml/|g'
fi
sanitize_res "$STAGE"

# app res first (it wins), then every AAR that has resources; remember each AAR's R.txt by package.
res_args=(-S "$STAGE")
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
SYM=$OUT/android-res/symbols; rm -rf "$SYM"; mkdir -p "$SYM"
if [ -d "$OUT/aars" ]; then
  for aar in "$OUT"/aars/*/; do
    aar=${aar%/}
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" 2>/dev/null | head -1)
    if [ -n "$pkg" ] && [ -s "$aar/R.txt" ] && [ "$pkg" != "$app_pkg" ]; then cat "$aar/R.txt" >> "$SYM/$pkg"; fi
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then res_args+=(-S "$aar/res"); fi
  done
fi
asset_args=(); [ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")

"$AAPT" package -f --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" "${res_args[@]}" "${asset_args[@]}" \
  -J "$OUT/android-res" --output-text-symbols "$OUT/android-res" -F "$OUT/resources.ap_"
RTXT=$OUT/android-res/R.txt

# R classes, from R.txt (aapt's own R.java carries megabytes of javadoc, and --extra-packages would
# repeat all of it for every library): the app's R gets every symbol, each library's R the symbols its
# AAR's R.txt lists, all with the final ids. R.navigation.<name> is added for code written against aapt2.
r_java() { # r_java <package>  (R.txt lines on stdin)
  awk -v pkg="$1" '
    { t = $2; if (!(t in body)) order[++n] = t
      if ($1 == "int[]") { v = $0; sub(/^[^{]*\{/, "", v); sub(/\}.*$/, "", v); gsub(/[ \t]/, "", v)
                           body[t] = body[t] "    public static final int[] " $3 " = {" v "};\n" }
      else body[t] = body[t] "    public static final int " $3 " = " $4 ";\n" }
    END { printf "package %s;\n\npublic final class R {\n  private R() {}\n", pkg
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", order[i], order[i], body[order[i]]
          print "}" }'
}
rm -rf "$GEN"; mkdir -p "$GEN"
emit_r() { mkdir -p "$GEN/${1//.//}"; r_java "$1" > "$GEN/${1//.//}/R.java"; }
{ cat "$RTXT"
  for n in "${nav_names[@]}"; do awk -v n="$n" '$2 == "xml" && $3 == n { print "int navigation " n " " $4 }' "$RTXT"; done
} | emit_r "$app_pkg"
for f in "$SYM"/*; do
  [ -f "$f" ] || continue
  awk 'FNR == NR { line[$2 " " $3] = $0; next } ($2 " " $3) in line && !seen[$2 " " $3]++ { print line[$2 " " $3] }' \
    "$RTXT" "$f" | emit_r "$(basename "$f")"
done

# 3. Robolectric (binary resources mode) finds the compiled resources through this file.
cfg=$OUT/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$app_pkg
EOF
# ... and its android-all jar through this file (no download, whatever the local repository is):
v=$(basename "$(dirname "$ANDROID_ALL")")
printf 'org.robolectric\\:android-all\\:%s=%s\n' "$v" "$ANDROID_ALL" > "$OUT/test-classes/robolectric-deps.properties"
echo "android-res.sh: $(( ${#res_args[@]} / 2 )) res dirs, $(ls "$SYM" | wc -l) library R classes -> $OUT/resources.ap_"
