#!/usr/bin/env bash
# Resource step of the build: unpacks the AARs that Maven copied to target/aar, puts their classes
# on the class path, links src/main/res with their res folders through Debian's aapt (R classes in
# target/generated-sources/r, resource package in target/resources.ap_) and tells Robolectric where
# the manifest and the resource package are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res=(); packages=()
for f in $t/aar/*.aar; do
  n=$(basename "$f" .aar); d=$t/aar-x/$n
  unzip -qo "$f" -d "$d"
  case $n in androidx.test.*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*'
  done
  package=$(grep -o 'package="[^"]*"' "$d"/AndroidManifest.xml | cut -d'"' -f2)
  case $n in
    androidx.test.*) continue ;;
    com.android.support.*) ;;  # classes only: their resources stand in the AndroidX table
    *) [ -d "$d"/res ] && res+=(-S "$d"/res) ;;
  esac
  # src/main/java holds androidx.cardview's R.java, with its ids pinned in values/public.xml.
  [ "$package" = androidx.cardview ] || packages+=("$package")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $framework -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=pridazo.iphonelauncher
PROPS
