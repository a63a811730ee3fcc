#!/bin/sh
# Stand-in for the audio engine process (DrarovanAudioEngine), a native host that is not part of this tree.
# EngineProcessLauncher starts it as `<binary> <instanceId> [args]` in the engine's working folder; its output
# goes to the engine log. It reports what it was started with, keeps a heartbeat file with its pid in the working
# folder while it runs, and ends on SIGTERM/SIGINT (the launcher's stop) or when the program that started it is gone.
instance="$1"
[ -n "$instance" ] || { echo "usage: $0 <instanceId> [args]" >&2; exit 2; }
shift
parent=$PPID
heartbeat="$(pwd)/engine-$instance.pid"
echo "Audio engine stand-in: instance $instance, pid $$, arguments: $*"
[ -n "$DRAROVAN_ENGINE_ASSERTS_FILE" ] && echo "Asserts file: $DRAROVAN_ENGINE_ASSERTS_FILE"
[ -n "$DRAROVAN_ENGINE_DEBUG" ] && echo "Debug mode"
echo $$ > "$heartbeat"
stop() {
  echo "Audio engine stand-in: instance $instance stopping ($1)"
  rm -f "$heartbeat"
  exit 0
}
trap 'stop SIGTERM' TERM
trap 'stop SIGINT' INT
while kill -0 "$parent" 2>/dev/null; do
  sleep 1 &
  wait $!
done
stop "parent process $parent gone"
