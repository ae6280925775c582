#!/bin/sh
# Builds the stand-in native RTMP cores (libRtmpPushCore.so) into the folder given, default
# stubs/native/build. Needs gcc and a JDK (JAVA_HOME, else the one javac belongs to); the same
# command builds on x86_64 and aarch64. Run the JVM with -Djava.library.path=<that folder>.
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-$here/build}
if [ -z "$JAVA_HOME" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p "$out"
${CC:-gcc} -shared -fPIC -O2 -Wall -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$out/libRtmpPushCore.so" "$here/rtmp_core_standin.c" -lpthread
