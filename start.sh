#!/usr/bin/env bash
# Starts the stand-in API server (stubs/server) on this machine, then launches the app under
# Robolectric, its host here, pointed at that server. Arguments go on to Maven, for example
# -Dadguide.login=5550100101:asha123 to sign in with a seeded student.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8089}
java stubs/server/ApiServer.java "$port" &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 100); do
    (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break
    sleep 0.2
done
mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false \
    -Dtest.base.url="http://localhost:$port/api/" "$@"
