#!/usr/bin/env bash
# Maven's generate-sources step for the Android side: unpacks the AARs Maven copied into
# target/aar, compiles their resources and the app's with Debian's aapt2, links them into the APK
# Robolectric loads (every id pinned to the committed R classes) and writes the R classes that
# are not committed.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
mkdir -p $T/aar-x $T/res-flat $T/android $T/classes $T/test-classes
rm -rf $GEN && mkdir -p $GEN

extra=()
res_zips=()
for aar in $T/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dest=$T/aar-x/$name
  if [ ! -f "$dest/.done" ]; then
    rm -rf "$dest" && mkdir -p "$dest" && unzip -q -o "$aar" -d "$dest"
    # The API-29 framework aapt2 links against has no android:lStar.
    if [ -d "$dest/res" ]; then
      grep -rl 'android:lStar' "$dest/res" | xargs -r sed -i '/android:lStar/d' || true
    fi
    touch "$dest/.done"
  fi
  if [ -f "$T/aar/main/$name.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
  for j in "$dest"/classes.jar "$dest"/libs/*.jar; do
    [ -f "$j" ] || continue
    [ "$j" -nt "$out/.aar-$name" ] 2>/dev/null || [ ! -f "$out/.aar-$name" ] || continue
    unzip -q -o "$j" -d "$out"
  done
  touch "$out/.aar-$name"
  [ "$out" = "$T/classes" ] || continue
  if [ -d "$dest/res" ] && [ -n "$(ls -A "$dest/res")" ]; then
    [ -f "$T/res-flat/$name.zip" ] || aapt2 compile --dir "$dest/res" -o "$T/res-flat/$name.zip"
    res_zips+=(-R "$T/res-flat/$name.zip")
  fi
  if [ -s "$dest/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dest/AndroidManifest.xml" | head -1)")
  fi
done

rm -f $T/res-flat/app.zip
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip

# Stable ids from the committed R classes (a style's "." is "_" in its field name).
python3 - "$T/android/stable-ids.txt" <<'PY'
import re, sys, glob
styles = {}
for f in glob.glob('src/main/res/values*/*.xml'):
    for n in re.findall(r'<style\s+name="([^"]+)"', open(f, encoding='utf-8').read()):
        styles[n.replace('.', '_')] = n
out = {}
for f in ['src/main/java/com/almevio/framework/R.java', 'src/main/java/com/almevio/common/R.java',
          'src/main/java/com/selrivel/mod_main/R.java']:
    typ = None
    for line in open(f, encoding='utf-8'):
        m = re.search(r'class (\w+)', line)
        if m: typ = m.group(1)
        m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and typ != 'styleable':
            name = styles.get(m.group(1), m.group(1)) if typ == 'style' else m.group(1)
            out['%s/%s' % (typ, name)] = '0x%08x' % int(m.group(2), 0)
with open(sys.argv[1], 'w') as w:
    for k, v in sorted(out.items()):
        w.write('com.selrivel.fireserviceoperator:%s = %s\n' % (k, v))
PY

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra+=(com.selrivel.mod_mine)
aapt2 link -o $T/android/resources.apk -I $FW --manifest src/main/AndroidManifest.xml \
  "${res_zips[@]}" -R $T/res-flat/app.zip --auto-add-overlay "${assets[@]}" \
  --java $GEN --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  --stable-ids $T/android/stable-ids.txt --emit-ids $T/android/emitted-ids.txt

# The three packages with a committed R keep theirs.
rm -f $GEN/com/almevio/framework/R.java $GEN/com/almevio/common/R.java $GEN/com/selrivel/mod_main/R.java
# androidx.core reads the field of the dropped android:lStar.
sed -i 's/\(public static final int ColorStateListItem_lStar\s*=\s*\([0-9]*\);\)/\1 public static final int ColorStateListItem_android_lStar=\2;/' \
  $GEN/androidx/core/R.java

# Every pin must have taken: a pinned name the link does not hold keeps its id in no resource.
python3 - "$T/android/stable-ids.txt" "$T/android/emitted-ids.txt" <<'PY'
import sys, re, glob
pins = dict(l.strip().split(' = ') for l in open(sys.argv[1]) if l.strip())
got = dict(l.strip().split(' = ') for l in open(sys.argv[2]) if l.strip())
used = set()
for f in glob.glob('src/main/java/**/*.kt', recursive=True) + glob.glob('src/main/java/**/*.java', recursive=True):
    if f.endswith('/R.java'): continue
    used |= set(re.findall(r'\bR\.(\w+)\.(\w+)', open(f, encoding='utf-8').read()))
bad = [k for k, v in pins.items() if k in got and got[k] != v]
missing = sorted(k for k in pins if k not in got and tuple(k.split(':')[1].split('/')) in used)
for k in bad: print('id moved:', k, pins[k], got[k])
for k in missing: print('warning: used in code but no resource:', k)
sys.exit(1 if bad else 0)
PY
