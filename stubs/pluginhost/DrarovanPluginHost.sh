#!/bin/sh
# Stand-in for the plug-in host program (DrarovanPluginHost-<arch>), a native host that is not part of this tree.
# PluginHostCommandBuilder starts it as `<binary> metadata <secret> <port> <requestId>` (or `check-dpi-aware ...`);
# point DRAROVAN_PLUGIN_HOST (or -Ddrarovan.plugin.host) at this file. It runs pluginhost.DrarovanPluginHost, built
# with the program into target/classes, which answers from the files it is asked about (see that class).
here=$(cd "$(dirname "$0")" && pwd)
classes=${DRAROVAN_PLUGIN_HOST_CLASSPATH:-$here/../../target/classes}
java=java
[ -n "$JAVA_HOME" ] && java="$JAVA_HOME/bin/java"
exec "$java" -cp "$classes" pluginhost.DrarovanPluginHost "$@"
