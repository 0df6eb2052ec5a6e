#!/usr/bin/env python3
"""Builds src/main/assets/kamus.db from en-id.txt and id-en.txt beside this script: python3 tools/kamusdb/build.py

Each entry's definition is stored in DictionaryEntry's content encoding (each UTF-8 byte plus a byte of the
headword, read backwards and cycling, mod 256); the English forms go to eng_dictionary_fts for the form search.
"""
import os
import re
import sqlite3

HERE = os.path.dirname(os.path.abspath(__file__))
OUT = os.path.join(HERE, '..', '..', 'src', 'main', 'assets', 'kamus.db')
VERSION = 138  # the version KamusDatabase expects in db_version

SCHEMA = f"""
CREATE TABLE android_metadata (locale TEXT); INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE db_version (version INTEGER); INSERT INTO db_version VALUES ({VERSION});
CREATE TABLE eng_dictionary (id INTEGER PRIMARY KEY, word TEXT NOT NULL, translation BLOB, related_words TEXT);
CREATE TABLE ind_dictionary (id INTEGER PRIMARY KEY, word TEXT NOT NULL, translation BLOB, related_words TEXT);
CREATE VIRTUAL TABLE eng_dictionary_fts USING fts4(word, forms);
CREATE VIRTUAL TABLE ind_dictionary_fts USING fts4(word);
PRAGMA user_version = {VERSION};
"""


def encode(word, text):
    key = word.encode('utf-8')
    return bytes((b + key[len(key) - 1 - i % len(key)]) % 256 for i, b in enumerate(text.encode('utf-8')))


def entries(name):
    with open(os.path.join(HERE, name), encoding='utf-8') as source:
        for line in source:
            if line.strip() and not line.startswith('#'):
                word, text, related = (part.strip() for part in line.split('|'))
                yield word, text, [r.strip() for r in related.split(',') if r.strip()]


def forms(text):
    section = re.search(r'<forms>(.*?)</forms>', text)
    return ' '.join(m[1].strip() for m in re.findall(r'<(v2|v3|s|ing|plu|com|sup)>(.*?)</\1>', section[1])) if section else ''


if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
db.executescript(SCHEMA)
for table, name in (('eng_dictionary', 'en-id.txt'), ('ind_dictionary', 'id-en.txt')):
    for entry_id, (word, text, related) in enumerate(entries(name), 1):
        db.execute(f'INSERT INTO {table} VALUES (?, ?, ?, ?)', (entry_id, word, encode(word, text), '\n'.join(related) or None))
        if table == 'eng_dictionary':
            db.execute('INSERT INTO eng_dictionary_fts (docid, word, forms) VALUES (?, ?, ?)', (entry_id, word, forms(text)))
        else:
            db.execute('INSERT INTO ind_dictionary_fts (docid, word) VALUES (?, ?)', (entry_id, word))
db.commit()
db.execute('VACUUM')
db.close()
