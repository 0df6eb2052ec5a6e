#!/usr/bin/env bash
# Builds the app and runs its tests; prints "N passed, N failed". Extra args go to mvn (e.g. -Dtest=DictionaryEntryTest).
# Needs Debian's aapt and android-framework-res (.ci/run installs them).
set -uo pipefail
cd "$(dirname "$0")"
rm -rf target/surefire-reports
timeout 3600 mvn -B -q test "$@"; rc=$?
# -q hides Surefire's summary: print one
cat target/surefire-reports/*.txt 2>/dev/null | awk -F'[:,]' '/^Tests run:/{r+=$2; f+=$4; e+=$6; s+=$8}
  END{printf "Tests run: %d, Failures: %d, Errors: %d, Skipped: %d\n%d passed, %d failed\n", r, f, e, s, r-f-e-s, f+e}'
exit $rc
