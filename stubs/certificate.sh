#!/usr/bin/env bash
# Makes the backend stand-in's certificate for every https host the app names (stubs/hosts),
# and a trust store holding it for the test JVM. Made at build time, never committed.
set -euo pipefail
store=$1
[ -f "$store/trust.p12" ] && exit 0
mkdir -p "$store"
san=$(awk '!/^#/ && NF > 1 {for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' "$(dirname "$0")/hosts")
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend \
    -ext "SAN=$san" -keystore "$store/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias backend -keystore "$store/server.p12" -storepass changeit -file "$store/backend.cer"
keytool -importcert -noprompt -alias backend -file "$store/backend.cer" -keystore "$store/trust.p12" \
    -storetype PKCS12 -storepass changeit
