#!/usr/bin/env bash
# Prepares AAR dependencies and Android resources for a Maven build (no Gradle, no Android SDK).
# Called by maven-antrun-plugin in the generate-sources phase, after maven-dependency-plugin
# wrote target/aar-main.txt and target/aar-test.txt (colon-separated .aar paths, Maven order).
#
#   android-resources.sh BASEDIR BUILD_DIR APP_PACKAGE ANDROID_ALL_JAR
#
# 1. unzips every AAR into BUILD_DIR/aar/<group-tail>.<artifact>-<version>/ (classes.jar, libs, res, assets,
#    AndroidManifest.xml, R.txt) and rewrites the few aapt2-only forms in values XML that aapt (v1) rejects;
# 2. unzips each AAR's classes.jar (+ libs/*.jar) into BUILD_DIR/classes (compile/runtime AARs) or
#    BUILD_DIR/test-classes (test-only AARs, e.g. androidx.test:monitor), so javac, kotlinc and surefire see them;
# 3. builds BUILD_DIR/android-extra/android-extra.apk: stub "android" package with the public framework
#    symbols of the Robolectric SDK (android-all jar) that Debian's API-29 framework-res.apk lacks
#    (android:attr/lStar etc.), pinned to their real ids, so aapt can resolve them;
# 4. runs aapt: app res + all AAR res -> BUILD_DIR/resources.ap_, R.java for the app package and for
#    every AAR package whose code has an R class (BUILD_DIR/generated-sources/aapt), R.txt;
# 5. writes BUILD_DIR/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
export LC_ALL=C   # stable sort order = stable ids for unpinned resources

BASE=${1:?basedir}; OUT=${2:?build dir}; APP_PKG=${3:?app package}; ANDROID_ALL=${4:?android-all jar}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
AAR=$OUT/aar
GEN=$OUT/generated-sources/aapt

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
mkdir -p "$AAR" "$OUT/classes" "$OUT/test-classes" "$GEN"

# ---- 0: sources: src/main/java less the files named in left-out.txt (one path a line, # comments) ----
rm -rf "$OUT/src-main"; cp -al "$BASE/src/main/java" "$OUT/src-main"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASE/left-out.txt" | while read -r f; do
  rm -f "$OUT/src-main/${f#src/main/java/}"
done

split() { { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }  # last entry has no newline
split "$OUT/aar-main.txt" > "$AAR/main.lst"
split "$OUT/aar-test.txt" | grep -vxF -f "$AAR/main.lst" > "$AAR/test.lst" || true

# ---- 1+2: unzip AARs -------------------------------------------------------------------------
aar_key() {  # .../androidx/core/core/1.9.0/core-1.9.0.aar -> core.core-1.9.0
  local f=$1; echo "$(basename "$(dirname "$(dirname "$(dirname "$f")")")").$(basename "$f" .aar)"
}
unzip_ok() { local rc=0; "$@" 2>/dev/null || rc=$?; [ $rc -eq 0 ] || [ $rc -eq 11 ]; }  # 11 = a pattern matched nothing
extract() {  # extract AAR_FILE CLASS_DIR
  local f=$1 classes=$2 key d; key=$(aar_key "$f"); d=$AAR/$key
  local stamp=$classes/.aar-extracted/$key   # redo if target/classes was wiped on its own
  if [ ! -f "$d/.done" ] || [ ! -f "$d/classes.lst" ] || [ ! -f "$stamp" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip_ok unzip -q -o "$f" classes.jar 'libs/*.jar' 'res/*' 'assets/*' AndroidManifest.xml R.txt -d "$d"
    if [ -d "$d/res" ]; then
      # aapt2-only syntax in AAR values -> aapt (v1) syntax:
      #  <id name="x"/>                          -> <item type="id" name="x"/>
      #  <attr format="dimension" name="android:x"/> (format on a framework attr) -> <attr name="android:x"/>
      #  <dimen name="x">30%</dimen>             -> <item type="dimen" name="x" format="fraction">30%</item>
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" name="\1" format="fraction">\2</item>#g'
      # <macro name="m">value</macro> (aapt2, used by material 1.9+): inline every @macro/m, drop the macros
      if grep -rqs '<macro ' "$d/res"; then
        grep -rhs -E '^[[:space:]]*<macro name="[^"]+">[^<]*</macro>' "$d/res" \
          | sed -E 's#^[[:space:]]*<macro name="([^"]+)">([^<]*)</macro>.*#\1 \2#' \
          | awk '{ v = $2; gsub(/[\\~&]/, "\\\\&", v); printf "s~@macro/%s([^A-Za-z0-9_.]|$)~%s\\1~g\n", $1, v }' > "$d/macros.sed"
        find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E -e '/<macro name=/d' -f "$d/macros.sed" -f "$d/macros.sed"
      fi
    fi
    : > "$d/classes.lst"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip_ok unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' -d "$classes"
      [ -f "$j" ] && unzip -Z1 "$j" | grep '\.class$' >> "$d/classes.lst"
    done
    touch "$d/.done"; mkdir -p "$(dirname "$stamp")"; touch "$stamp"
  fi
  echo "$d"
}
: > "$AAR/dirs.lst"
while read -r f; do extract "$f" "$OUT/classes" >> "$AAR/dirs.lst"; done < "$AAR/main.lst"
while read -r f; do extract "$f" "$OUT/test-classes" > /dev/null; done < "$AAR/test.lst"
# the compilers never delete the classes of a source that left the build (left-out.txt): drop every class in
# target/classes that no main AAR brought, so each build compiles only what the source root holds
while read -r d; do cat "$d/classes.lst"; done < "$AAR/dirs.lst" | sort -u > "$AAR/aar-classes.lst"
(cd "$OUT/classes" && find . -name '*.class' | sed 's#^\./##' | { grep -vxF -f "$AAR/aar-classes.lst" || true; } | xargs -r rm -f)

# ---- 3: framework symbol stubs (SDK of android-all) missing from Debian's framework-res (API 29) ----
EXTRA=$OUT/android-extra
if [ ! -f "$EXTRA/android-extra.apk" ] || [ "$ANDROID_ALL" -nt "$EXTRA/android-extra.apk" ]; then
  rm -rf "$EXTRA"; mkdir -p "$EXTRA/rcls" "$EXTRA/res/values"
  types="attr color dimen bool string drawable id integer"
  unzip -q -o "$ANDROID_ALL" $(for t in $types; do printf 'android/R$%s.class ' "$t"; done) -d "$EXTRA/rcls"
  javap -constants -cp "$EXTRA/rcls" $(for t in $types; do printf 'android.R$%s ' "$t"; done) \
    | awk '/^public final class android.R\$/ { t=$4; sub(/.*\$/, "", t); sub(/ .*/, "", t); next }
           /static final int [A-Za-z0-9_]+ = [0-9]+;/ { n=$5; v=$7; sub(/;/, "", v); print t, n, v }' \
    | sort > "$EXTRA/sdk.txt"
  "$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null \
    | sed -nE 's/.*spec resource 0x01[0-9a-f]{6} android:([a-z]+)\/([^:]+):.*/\1 \2/p' | tr '.' '_' | sort -u > "$EXTRA/fw.txt"
  awk 'NR==FNR { have[$1" "$2]=1; next } !(($1" "$2) in have)' "$EXTRA/fw.txt" "$EXTRA/sdk.txt" > "$EXTRA/missing.txt"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    while read -r t n v; do
      case $t in
        attr) case $n in  # formats are not in R.class; give the ones that libraries set in XML
                lStar) echo "  <attr name=\"$n\" format=\"float\" />" ;;
                *) echo "  <attr name=\"$n\" />" ;;
              esac ;;
        color|drawable) echo "  <$t name=\"$n\">#00000000</$t>" ;;
        dimen) echo "  <dimen name=\"$n\">0dp</dimen>" ;;
        bool) echo "  <bool name=\"$n\">false</bool>" ;;
        integer) echo "  <integer name=\"$n\">0</integer>" ;;
        string) echo "  <string name=\"$n\"></string>" ;;
        id) echo "  <item type=\"id\" name=\"$n\" />" ;;
      esac
      printf '  <public type="%s" name="%s" id="0x%08x" />\n' "$t" "$n" "$v"
    done < "$EXTRA/missing.txt"
    echo '</resources>'
  } > "$EXTRA/res/values/values.xml"
  echo '<manifest package="android"/>' > "$EXTRA/AndroidManifest.xml"
  "$AAPT" package -f -x -M "$EXTRA/AndroidManifest.xml" -S "$EXTRA/res" -F "$EXTRA/android-extra.apk"
fi

# ---- 4: aapt -------------------------------------------------------------------------------------
res_args=(-S "$APP_RES"); pkgs=(); rtxts=()
mkdir -p "$OUT/merged-assets"
[ -d "$APP_ASSETS" ] && cp -r "$APP_ASSETS/." "$OUT/merged-assets/"
while read -r d; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$OUT/merged-assets/"
  pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # generate an R class only for packages whose bytecode uses one (the AAR ships no R class)
  if [ -n "$pkg" ] && [ -f "$d/classes.jar" ] \
     && unzip -p "$d/classes.jar" | grep -a -c -F "${pkg//.//}/R\$" > /dev/null; then
    pkgs+=("$pkg"); rtxts+=("$d/R.txt"); [ -f "$d/R.txt" ] || : > "$d/R.txt"
  fi
done < "$AAR/dirs.lst"

# aapt (v1) rejects @id/x before the @+id/x that defines it (aapt2 allows it; material's layouts do it):
# declare every @+id of every res dir as a values id, in the lowest-priority overlay.
mkdir -p "$OUT/aapt-ids/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i = 1; i < ${#res_args[@]}; i += 2)); do
    grep -rhos --include='*.xml' '@+id/[A-Za-z0-9_.]*' "${res_args[$i]}" || true
  done | sed 's#@+id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'; } > "$OUT/aapt-ids/values/ids.xml"
res_args+=(-S "$OUT/aapt-ids")

rm -rf "$OUT/aapt-tmp"; mkdir -p "$OUT/aapt-tmp/java"
# 'ResourceType W ... entry count inconsistent' and 'Package not found for resource #0101....' lines come
# from the two "android" includes (Debian framework-res + stubs): harmless, filtered out
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" -A "$OUT/merged-assets" \
  -I "$FRAMEWORK_RES" -I "$EXTRA/android-extra.apk" \
  --custom-package "$APP_PKG" \
  -J "$OUT/aapt-tmp/java" --output-text-symbols "$OUT/aapt-tmp" \
  -F "$OUT/resources.ap_" 2> "$OUT/aapt-tmp/aapt.err" || aapt_rc=$?
grep -v -e 'ResourceType W' -e 'Package not found for resource #0101' -e '^$' "$OUT/aapt-tmp/aapt.err" >&2 || true
[ "${aapt_rc:-0}" -eq 0 ] || { echo "aapt failed (exit $aapt_rc)" >&2; exit 1; }

# R class of each library package: only the symbols of the AAR's own R.txt, with the app's final
# values (what the Android Gradle plugin does). aapt's --extra-packages would instead write a full
# copy of the app R (1.4 MB of source here) per package.
while IFS=' ' read -r pkg rtxt; do
  f=$OUT/aapt-tmp/java/${pkg//.//}/R.java; mkdir -p "$(dirname "$f")"
  awk -v pkg="$pkg" -v lib="$rtxt" '
    FNR == NR { k = $2 " " $3
                if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); arr[k] = v } else { val[k] = $4 }
                next }
    { k = $2 " " $3
      if (k in seen) next; seen[k] = 1
      if ($1 == "int[]") { if (!(k in arr)) { miss++; next }; line = "public static final int[] " $3 " = " arr[k] ";" }
      else { if (!(k in val)) { miss++; next }; line = "public static final int " $3 " = " val[k] ";" }
      if (!($2 in body)) order[++nt] = $2
      body[$2] = body[$2] "    " line "\n" }
    END { print "/* generated from " lib " and the app R.txt */"
          print "package " pkg ";"; print "public final class R {"; print "  private R() {}"
          for (i = 1; i <= nt; i++) { t = order[i]
            print "  public static final class " t " {"; print "    private " t "() {}"; printf "%s", body[t]; print "  }" }
          print "}"
          if (miss) print "note: " miss " symbols of " lib " are not in the app R.txt (names from the library'"'"'s own build-time deps, left out)" > "/dev/stderr" }
  ' "$OUT/aapt-tmp/R.txt" "$rtxt" > "$f" 2>> "$OUT/aapt-tmp/notes.txt"
done < <(for i in "${!pkgs[@]}"; do echo "${pkgs[$i]} ${rtxts[$i]}"; done)

# own packages whose code uses an R of their own name (no hand-written copy): the app R under that name
for pkg in com.talrera.chandaobug; do
  f=$OUT/aapt-tmp/java/${pkg//.//}/R.java; mkdir -p "$(dirname "$f")"
  sed "s/^package ${APP_PKG//./\\.};/package $pkg;/" "$OUT/aapt-tmp/java/${APP_PKG//.//}/R.java" > "$f"
done

# copy R.java files only when changed, so an unchanged R does not force a full recompile
(cd "$OUT/aapt-tmp/java" && find . -name '*.java') | while read -r j; do
  mkdir -p "$GEN/$(dirname "$j")"
  cmp -s "$OUT/aapt-tmp/java/$j" "$GEN/$j" || cp "$OUT/aapt-tmp/java/$j" "$GEN/$j"
done
cp "$OUT/aapt-tmp/R.txt" "$OUT/R.txt"

# ---- 5: Robolectric test config -----------------------------------------------------------------
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_resources=$APP_RES
android_merged_assets=$OUT/merged-assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
cat "$OUT/aapt-tmp/notes.txt" 2>/dev/null || true
echo "android-resources: ${#pkgs[@]} library R packages, $(wc -l < "$AAR/dirs.lst") main AARs, $(wc -l < "$AAR/test.lst") test AARs"
