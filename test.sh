#!/usr/bin/env bash
# Builds QuizMaker and runs its tests: starts PostgreSQL, makes the test role and database (the
# tests make the tables from the schema), and runs Maven under a virtual display (Xvfb).
set -euo pipefail
cd "$(dirname "$0")"
pg_ctlcluster 15 main status >/dev/null || pg_ctlcluster 15 main start
psql_admin() { runuser -u postgres -- psql -qtAc "$1"; }
[ "$(psql_admin "select 1 from pg_roles where rolname = 'quizadmin'")" = 1 ] ||
  psql_admin "create role quizadmin login password 'quizadmin'"
[ "$(psql_admin "select 1 from pg_database where datname = 'quizmaker_test'")" = 1 ] ||
  runuser -u postgres -- createdb -O quizadmin quizmaker_test
xvfb-run -a mvn -B test
