#!/usr/bin/env bash
# Makes R for com.belbezo.zumaz (and for every package that imports an R) from src/main/res and
# the AARs' resources with Debian's aapt, plus R2, ButterKnife's constant copy of the call
# library's R. Run by the build (generate-sources); an argument names another target folder.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
root=$here/..
aars=$root/aar-deps/target/aar
target=${1:-$here/target}
out=$target/generated-sources/r
mkdir -p "$out"
res_args=()
pkgs=com.tencent.qcloud.tim.uikit
for d in "$aars"/*; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out" -F "$target/resources.ap_" --extra-packages "$pkgs"
uikit=$out/com/tencent/qcloud/tim/uikit
sed -e 's/public final class R {/public final class R2 {/' "$uikit/R.java" > "$uikit/R2.java"
