#!/usr/bin/env bash
# Starts the chat stand-in (ChatServer.java on Ice 3.6.5) and Debian's Glacier2 router in front of it.
# Usage: ice/start.sh RUN_DIR; the pid files it leaves there are stopped by servers.sh stop.
cd "$(dirname "$0")"
RUN=$1
command -v glacier2router >/dev/null || { echo "glacier2router missing (apt package zeroc-glacier2)" >&2; exit 0; }
Z=$HOME/.m2/repository/com/zeroc
[ -f $Z/glacier2/3.6.5/glacier2-3.6.5.jar ] || mvn -q dependency:get -Dartifact=com.zeroc:glacier2:3.6.5
java -cp $Z/ice/3.6.5/ice-3.6.5.jar:$Z/glacier2/3.6.5/glacier2-3.6.5.jar ChatServer.java > $RUN/chat.log 2>&1 &
echo $! > $RUN/chat.pid
for _ in $(seq 100); do grep -q 'chat server up' $RUN/chat.log 2>/dev/null && break; sleep 0.2; done
glacier2router --Ice.Config=router.cfg > $RUN/glacier2.log 2>&1 &
echo $! > $RUN/glacier2.pid
for _ in $(seq 50); do grep -q 'Glacier2.Client ready' $RUN/glacier2.log 2>/dev/null && break; sleep 0.1; done
