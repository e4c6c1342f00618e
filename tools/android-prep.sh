#!/usr/bin/env bash
# Called by Maven (generate-sources) after maven-dependency-plugin copied every AAR to
# target/aar/main/*.aar (compile scope) and target/aar/test/*.aar (all scopes).
# 1. unzips each AAR and its classes.jar (+libs/*.jar) into target/classes (main) or target/test-classes (test-only)
# 2. links the sources that the build compiles into target/build-src: src/main/java less the first-commit
#    files named in tools/left-out.txt (the one list of files left out of the build), plus stubs/
# 3. compiles app + library resources with aapt (v1) into R.java (app package + every library package)
#    and target/android/resources.ap_, which Robolectric loads (src/test/resources/com/android/tools/test_config.properties)
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "aapt or $FW missing: run tools/setup.sh" >&2; exit 1; }
mkdir -p $T/classes $T/test-classes $T/android $T/generated-sources/r

explode() { # $1=aar $2=classes dir
  local d="${1%.aar}"
  if [ ! -d "$d" ] || [ "$1" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
    # aapt v1 (Android 10) predates <id name=".."/> and the API-31 attr android:lStar (androidx.core)
    [ -d "$d"/res ] && find "$d"/res -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\/>/d' {} +
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  fi
  return 0
}
# the compiled sources: src/main/java without the files that tools/left-out.txt names, and stubs/
rm -rf $T/build-src; mkdir -p $T/build-src
sed -e 's/[[:space:]]*#.*//' -e '/^$/d' tools/left-out.txt | sort -u > $T/left-out.sorted
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./#src/main/java/#' | sort) \
  | comm -23 - $T/left-out.sorted | while read -r f; do
    d=$T/build-src/${f#src/main/java/}; mkdir -p "$(dirname "$d")"; ln -s "$PWD/$f" "$d"; done
[ -d stubs ] && (cd stubs && find . -type f \( -name '*.kt' -o -name '*.java' \)) | while read -r f; do
    d=$T/build-src/${f#./}; mkdir -p "$(dirname "$d")"; ln -s "$PWD/stubs/${f#./}" "$d"; done

for a in $T/aar/main/*.aar; do explode "$a" $T/classes; done
for a in $T/aar/test/*.aar; do [ -f "$T/aar/main/$(basename "$a")" ] || explode "$a" $T/test-classes; done

# merged manifest: app manifest + components of every main AAR manifest (tools/MergeManifests.java)
java tools/MergeManifests.java $T/android/AndroidManifest.xml src/main/AndroidManifest.xml $T/aar/main/*/AndroidManifest.xml

RES=(-S src/main/res); PKGS=()
for d in $T/aar/main/*/; do
  [ -d "$d"res ] && RES+=(-S "$d"res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $T/android/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" -I "$FW" \
  -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -F $T/android/resources.ap_
