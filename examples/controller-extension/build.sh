#!/bin/sh
# Builds echo.jar against the program's classes (after `mvn package`); copy it into the Extensions folder of the
# program's home folder, then start the program.
set -e
cd "$(dirname "$0")"
rm -rf build && mkdir -p build
javac -d build -cp ../../target/classes $(find src -name '*.java')
cp -r META-INF build/
jar cf echo.jar -C build .
echo "built $(pwd)/echo.jar"
