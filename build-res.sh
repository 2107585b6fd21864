#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs to
# target/aar/main (compile+runtime) and target/aar/test (test only). Needs: apt-get install -y aapt android-framework-res
# Usage: bash build-res.sh APP_PACKAGE [BUILD_DIR]   (working directory: the project)
set -euo pipefail
pkg=$1; T=${2:-target}; mkdir -p "$T"; T=$(cd "$T" && pwd); FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "build-res.sh: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
# 0. unzip each X.aar into X/
for a in $T/aar/main/*.aar $T/aar/test/*.aar; do
  [ -f "$a" ] || continue
  rm -rf "${a%.aar}" && unzip -qo "$a" -d "${a%.aar}"
done
# aapt v1 rejects three things aapt2-era AARs have in res/values*: <id name=x/>, a format= on an
# android: attr inside declare-styleable, and a percentage in <dimen>. Rewrite them.
find $T/aar/main -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
  s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<attr format="[^"]*" name="(android:[^"]*)"}{<attr name="$1"}g;
  s{<attr name="(android:[^"]*)" format="[^"]*"}{<attr name="$1"}g;
  s{<dimen name="([^"]*)">\s*([-0-9.]+%)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
# framework-res.apk is API 29: drop the AARs' res/*-v30..v39 (material 1.6.0's -v31 names @android:color/system_*)
find $T/aar/main/*/res -mindepth 1 -maxdepth 1 -type d -regex '.*-v3[0-9]' -exec rm -rf {} +

# 1. AAR classes.jar and libs/*.jar onto the class paths
unpack_classes() { # $1: dir of unpacked AARs, $2: class output dir
  mkdir -p "$2"
  for d in "$1"/*/; do
    [ -d "$d" ] || continue
    for j in "${d}classes.jar" "${d}"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  done
  rm -f "$2/module-info.class"
}
unpack_classes $T/aar/main $T/classes
unpack_classes $T/aar/test $T/test-classes

# 2. resources. aapt v1 takes @id/x only after it saw @+id/x (file order); AARs rely on aapt2
# not caring, so declare every @+id in one extra values file.
mkdir -p $T/res-ids/values
{ echo '<resources>'
  find src/main/res $T/aar/main/*/res -path '*/res/*/*.xml' -print0 2>/dev/null \
    | xargs -0 -r grep -ho '@+id/[A-Za-z0-9_.]*' | cut -d/ -f2 | sort -u | sed 's|.*|  <item type="id" name="&"/>|'
  echo '</resources>'; } > $T/res-ids/values/ids.xml
res_args=(-S src/main/res -S $T/res-ids); pkgs=()
for d in $T/aar/main/*/; do
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then res_args+=(-S "${d}res"); fi
  if [ -s "${d}R.txt" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$pkg" | sort -u | paste -sd: -)
asset_args=(); [ -d src/main/assets ] && asset_args=(-A src/main/assets)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  "${res_args[@]}" "${asset_args[@]}" --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_

# --extra-packages writes the same ~2 MB R.java per library package. Keep the app's; make each
# library's R.x an empty subclass of it (the JVM resolves a static field through the superclass).
appR=$T/generated-sources/r/${pkg//.//}/R.java
sed -i 's/public static final class /public static class /' "$appR"
inner=$(grep -o 'public static class [A-Za-z_]*' "$appR" | awk '{print $4}')
for p in ${extra//:/ }; do
  { echo "package $p;"; echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends $pkg.R.$c {}"; done
    echo "}"; } > "$T/generated-sources/r/${p//.//}/R.java"
done

# 3. Robolectric (binary resources) reads resources, compiled manifest and assets from this APK
mkdir -p $T/test-classes/com/android/tools
echo "android_resource_apk=$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
