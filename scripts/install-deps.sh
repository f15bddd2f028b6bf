#!/bin/sh
# Tools for the Android resource step of the build (Debian bookworm, amd64 or arm64):
#   aapt                  - Android Asset Packaging Tool v1 (1:10.0.0+r36-10)
#   android-framework-res - /usr/share/android-framework-res/framework-res.apk (API 29), aapt's -I
#   unzip                 - unpacks the AARs (plexus-archiver has no 'aar' unarchiver)
set -eu
if command -v aapt >/dev/null 2>&1 && command -v unzip >/dev/null 2>&1 \
   && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  echo "aapt, unzip and framework-res.apk already installed"; exit 0
fi
SUDO=""; [ "$(id -u)" -ne 0 ] && SUDO="sudo"
export DEBIAN_FRONTEND=noninteractive
$SUDO apt-get update
$SUDO apt-get install -y --no-install-recommends aapt android-framework-res unzip
aapt version
ls -l /usr/share/android-framework-res/framework-res.apk
