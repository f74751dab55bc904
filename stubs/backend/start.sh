#!/usr/bin/env bash
# Starts the stand-in for the app's backend (tests and local runs; see README.md) in the background
# and waits until it answers over HTTPS. Idempotent: does nothing if it is already running.
# Makes, on first use, the self-signed certificate and the Java trust store in stubs/backend/run/.
set -e
D=$(cd "$(dirname "$0")" && pwd)
RUN=$D/run
mkdir -p "$RUN"
if [ -f "$RUN/server.pid" ] && kill -0 "$(cat "$RUN/server.pid")" 2>/dev/null; then
  echo "stand-in backend already running (pid $(cat "$RUN/server.pid"))"; exit 0
fi
if [ ! -f "$RUN/truststore.p12" ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=backend.example \
    -addext "subjectAltName=DNS:backend.example,DNS:media-storage.example" \
    -keyout "$RUN/key.pem" -out "$RUN/cert.pem" 2>/dev/null
  keytool -importcert -noprompt -alias stand-in-backend -file "$RUN/cert.pem" -storetype PKCS12 \
    -keystore "$RUN/truststore.p12.tmp" -storepass changeit >/dev/null 2>&1
  mv "$RUN/truststore.p12.tmp" "$RUN/truststore.p12"
fi
nohup python3 "$D/server.py" >"$RUN/server.log" 2>&1 </dev/null &
echo $! >"$RUN/server.pid"
for _ in $(seq 100); do
  if python3 "$D/server.py" --ping 2>/dev/null; then echo "stand-in backend running (pid $(cat "$RUN/server.pid"))"; exit 0; fi
  kill -0 "$(cat "$RUN/server.pid")" 2>/dev/null || break
  sleep 0.1
done
echo "stand-in backend failed to start:" >&2; cat "$RUN/server.log" >&2
kill "$(cat "$RUN/server.pid")" 2>/dev/null || true; rm -f "$RUN/server.pid"; exit 1
