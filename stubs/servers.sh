#!/usr/bin/env bash
# Starts and stops every stub server the app needs (stubs/server: https on 443, http on 80; mosquitto on 1883
# when installed). `servers.sh run CMD...` runs CMD with the servers up (started, and stopped after, unless they
# already run), keeping CMD's exit code.
cd "$(dirname "$0")"
RUN=/tmp/leyaogo-stubs
running() {
    (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null
}
start() {
    running && return 0
    mkdir -p $RUN
    python3 server/stubserver.py > $RUN/server.log 2>&1 &
    echo $! > $RUN/server.pid
    if command -v mosquitto >/dev/null; then
        mosquitto -p 1883 > $RUN/mosquitto.log 2>&1 &
        echo $! > $RUN/mosquitto.pid
    fi
    # --- Ice chat (stubs/ice): ChatServer.java and the Glacier2 router; stop() kills their pid files too
    bash ice/start.sh $RUN
    # --- end Ice chat
    for _ in $(seq 50); do
        grep -q 'stub servers up' $RUN/server.log 2>/dev/null && return 0
        sleep 0.2
    done
    echo "stub servers did not start:" >&2; cat $RUN/server.log >&2; return 1
}
stop() {
    for p in $RUN/*.pid; do [ -f "$p" ] && kill "$(cat "$p")" 2>/dev/null; rm -f "$p"; done
    return 0
}
case "$1" in
    start) start ;;
    stop) stop ;;
    run) shift; if running; then (cd .. && "$@"); exit $?; fi
         start || exit 1; (cd .. && "$@"); rc=$?; stop; exit $rc ;;
    *) echo "usage: $0 start|stop|run CMD..." >&2; exit 2 ;;
esac
