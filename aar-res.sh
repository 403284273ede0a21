#!/usr/bin/env bash
# Android side of the Maven build (run by maven-antrun-plugin in generate-sources):
#  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath),
#  2. puts each AAR's classes.jar (+ libs/*.jar) on the class path by unzipping it into
#     target/classes (test-only AARs into target/test-classes),
#  3. compiles app res + all AAR res with aapt v1 into target/resources.ap_ and R.java files
#     (target/generated-sources/r) for the app package, the app's other code packages and every
#     library package, and compiles those R classes into target/classes (again only when they change),
#  (argument: the build folder, target by default)
#  4. writes com/android/tools/test_config.properties, which Robolectric 4.18 reads
#     (android_merged_manifest, android_resource_apk, android_custom_package; the app's and the
#     libraries' assets go in the apk).
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target}
mkdir -p "$T"; T=$(realpath "$T")
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
APP_RES=src/main/res
ASSETS=src/main/assets
command -v aapt >/dev/null && [ -f "$FW" ] || {
  echo "aar-res.sh: needs Debian's aapt + framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }

aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
MAIN=$(aars $T/aars-main.txt)
TEST_ONLY=$(comm -13 <(echo "$MAIN" | sort) <(aars $T/aars-all.txt | sort))

# aapt v1 (Android 10 build tools) predates some aapt2-era resource syntax: rewrite it.
fixres() {
  local res=$1; [ -d "$res" ] || return 0
  # qualifiers above the API level of framework-res.apk (29) use attrs/colors aapt cannot resolve
  find "$res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
       -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
  find "$res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*(/>|></id>)#<item type="id" name="\1"/>#g' \
    -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
    -e 's#<font name="([^"]*)">([^<]*)</font>#<item name="\1" type="font">\2</item>#g'
  # font attrs of androidx.core >= 1.8 (places' fonts) that the core here lacks
  find "$res" -path '*/font*/*.xml' -print0 | xargs -0 -r sed -i -E 's#[a-z]+:fontProviderSystemFontFamily="[^"]*"##'
  # aapt v1 wants ids declared before use; "@+id/" declares on the spot
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  # aapt2 <macro name="m">value</macro> (material >= 1.8): inline every @macro/m
  grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$res" | sed -E 's#<macro name="([^"]+)">(.*)</macro>#\1\t\2#' > "$res.macros" || true
  if [ -s "$res.macros" ]; then
    find "$res" -name '*.xml' -print0 | xargs -0 perl -i -pe '
      BEGIN { open(M, "<", "'"$res.macros"'") or die; while (<M>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } }
      s{^\s*<macro name="[^"]+">[^<]*</macro>\s*$}{}; s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : $&}ge'
  fi
}

# framework attrs newer than framework-res.apk (API 29) that AAR styleables name (core >= 1.7: android:lStar).
# Declared with their real ids in a stub "android" package that aapt reads as a second -I.
fw_extras() {
  local d=$T/fw-extras
  [ -f $d/fw-extras.apk ] && return 0
  mkdir -p $d/res/values
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $d/AndroidManifest.xml
  { echo '<resources>'
    echo '  <attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/>'
    echo '</resources>'; } > $d/res/values/attrs.xml
  aapt package -f -x -M $d/AndroidManifest.xml -S $d/res -F $d/fw-extras.apk
}

unpack() { # $1=aar $2=classes dir; prints the unpack dir
  local aar=$1 dir
  dir=$T/aar/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; fixres "$dir/res"; touch "$dir/.done"
  fi
  # places 6.1.0 implements a newer API than the code calls: stubs/ stands in for its classes,
  # its resources stay (the code pins some of their ids)
  case "$dir" in */places-places-*) echo "$dir"; return 0;; esac
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  echo "$dir"
}

mkdir -p $T/classes $T/test-classes
for aar in $TEST_ONLY; do unpack "$aar" $T/test-classes >/dev/null; done
RES_ARGS=(); PKGS=(); ASSET_DIRS=()
for aar in $MAIN; do            # Maven's resolution order: direct deps before their deps
  dir=$(unpack "$aar" $T/classes)
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  [ -d "$dir/assets" ] && ASSET_DIRS+=("$dir/assets")
  if [ -s "$dir/R.txt" ]; then  # library has resources -> its code uses <package>.R
    pkg=$(grep -o ' package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done

# the app's code also lives in com.misarel, com.talvotra and com.fxn.pix, each using its own R
PKGS+=(com.misarel com.talvotra com.fxn.pix)

R_DIR=$T/generated-sources/r
rm -rf "$R_DIR"; mkdir -p "$R_DIR"
# the apk's assets, as a full build merges them: every library's, then the app's own over them
rm -rf $T/assets; mkdir -p $T/assets
for a in "${ASSET_DIRS[@]}" "$ASSETS"; do if [ -d "$a" ]; then cp -r "$a"/. $T/assets/; fi; done
ASSET_ARGS=(-A $T/assets)
fw_extras
# (with pipefail a failing aapt fails the script; aapt warns about the stub's sparse attr table for every lStar lookup: filter that noise)
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" -I $T/fw-extras/fw-extras.apk -S "$APP_RES" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)" \
  -J "$R_DIR" -F $T/resources.ap_ 2>&1 | { grep -vE 'entryCount|entry count inconsistent' || true; }

# R classes are plain constants: compile them once here rather than in every javac/kotlinc run
SUM=$(find "$R_DIR" -name R.java | sort | xargs cat | md5sum | cut -d' ' -f1)
if [ "$(cat $T/r-classes.md5 2>/dev/null)" != "$SUM" ]; then
  find "$R_DIR" -name R.java > $T/r-sources.txt
  javac -J-Xmx6g -nowarn -proc:none -implicit:none -encoding UTF-8 -d $T/classes @$T/r-sources.txt
  echo "$SUM" > $T/r-classes.md5
fi

PKG=$(grep -o ' package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
