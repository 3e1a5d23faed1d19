#!/bin/bash
# Called by Maven: puts the classes of each AAR on the class path and links the app's and the
# AARs' resources with aapt into target/app.ap_ and the R classes.
set -e
cd target; rm -rf aar-x r; mkdir -p aar-x classes r
res=(); pkgs=
for aar in aar/*.aar; do
  d=aar-x/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
  [ ! -d "$d/res" ] || { find "$d/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|' {} +; res+=(-S "$d/res"); }
  [ ! -s "$d/R.txt" ] || pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_ --extra-packages "${pkgs#:}"
javac -nowarn -d classes $(find r -name R.java)
