#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) with the stand-in XML server: python3's
# http.server serving stubs/server on 127.0.0.1:8765. Each argument is one tap of the person using
# it: the text of a row, menu item or button, "type:TEXT" for the search box, or "back".
# Example: ./start.sh Germany "Mixed Trailer" "Mixed Trailer Link 2"
set -eu
cd "$(dirname "$0")"
python3 -m http.server 8765 --bind 127.0.0.1 --directory stubs/server >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
sleep 1
taps=$(IFS='|'; echo "$*")
mvn -q -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false \
	-Dgametrailers.server=http://127.0.0.1:8765/ -Dgametrailers.video_feed=http://127.0.0.1:8765/feed/ \
	"-Dtaps=$taps"
