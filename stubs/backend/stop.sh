#!/usr/bin/env bash
# Stops the stand-in for the app's backend (see README.md) started by start.sh, and waits until it is gone.
RUN=$(cd "$(dirname "$0")" && pwd)/run
[ -f "$RUN/server.pid" ] || { echo "stand-in backend not running"; exit 0; }
PID=$(cat "$RUN/server.pid")
kill "$PID" 2>/dev/null
for _ in $(seq 50); do kill -0 "$PID" 2>/dev/null || break; sleep 0.1; done
kill -0 "$PID" 2>/dev/null && kill -9 "$PID"
rm -f "$RUN/server.pid"
echo "stand-in backend stopped"
