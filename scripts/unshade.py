#!/usr/bin/env python3
"""Copies a Kotlin compiler plugin jar built for kotlin-compiler-embeddable (IntelliJ classes
shaded under org.jetbrains.kotlin.com.intellij) for kotlin-compiler, which kotlin-maven-plugin
runs: it renames those references back to com.intellij in each class's constant pool.
Usage: unshade.py IN.jar OUT.jar"""
import struct, sys, zipfile

SIZES = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}

def unshade(data):
    count, i, out, k = struct.unpack('>H', data[8:10])[0], 10, [data[:10]], 1
    while k < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length].replace(b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/') \
                .replace(b'org.jetbrains.kotlin.com.intellij.', b'com.intellij.')
            out.append(b'\x01' + struct.pack('>H', len(text)) + text)
            i += 3 + length
        else:
            out.append(data[i:i + SIZES[tag]])
            i += SIZES[tag]
            k += tag in (5, 6)
        k += 1
    return b''.join(out) + data[i:]

with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], 'w') as dst:
    for item in src.infolist():
        data = src.read(item)
        dst.writestr(item, unshade(data) if item.filename.endswith('.class') else data)
