#!/usr/bin/env bash
# Merges the classes of every library in TARGET/libs (an AAR's classes.jar, or a plain jar) into
# TARGET/libs-classes.jar, and unpacks each AAR's res/ and manifest into TARGET/aar/<name>/ for aapt.
set -euo pipefail
target=$1
rm -rf "$target/aar" "$target/merged"
mkdir -p "$target/aar" "$target/merged"
for lib in "$target"/libs/*; do
    name=$(basename "$lib")
    case "$name" in
        *.aar)
            dir="$target/aar/${name%.aar}"
            unzip -q -o "$lib" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$dir" 2>/dev/null || true
            [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/merged"
            ;;
        *.jar)
            unzip -q -o "$lib" -d "$target/merged"
            ;;
    esac
done
rm -f "$target/libs-classes.jar"
(cd "$target/merged" && zip -q -r ../libs-classes.jar .)
