#!/usr/bin/env bash
# Starts the app (README, "Start"): builds it if needed, then runs it under Robolectric with the stand-in server.
# Each argument is a user's step, the screen printed after it: type:TEXT tap:TEXT-or-id drawer:TITLE menu:TITLE back
# share:TEXT (text that another app hands over) allow (the permission asked for) say:TEXT (to the speech recognizer)
set -euo pipefail
cd "$(dirname "$0")"
cp=target/start.cp
if [ ! -f "$cp" ] || [ -n "$(find src stubs tools pom.xml -newer "$cp" -print -quit)" ]; then
  timeout 1800 mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile="$cp" -Dmdep.includeScope=test
  touch "$cp"
fi
# Robolectric takes android-all from the Maven repository that holds it
repo=$(tr ':' '\n' <"$cp" | grep -m1 /org/robolectric/android-all/ | sed 's|/org/robolectric/android-all/.*||')
exec timeout 900 java -Dmaven.repo.local="$repo" -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat "$cp")" start.Start "$@"
