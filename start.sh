#!/bin/bash
# Starts the app: builds it, runs the backend stand-in (stubs/backend) on 127.0.0.1:${PORT:-8090} as its own
# process, launches SplashActivity under Robolectric with artist.server pointing at it, and prints the
# screen it lands on and the texts that screen shows.
set -e
cd "$(dirname "$0")"
PORT=${PORT:-8090}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" backend.ShopServer "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
mvn -q -B surefire:test -Dtest=AppStart -Dartist.server=http://127.0.0.1:$PORT
