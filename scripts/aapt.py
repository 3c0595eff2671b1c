#!/usr/bin/env python3
"""Builds the resource table (resources.ap_) and the R classes with Debian's aapt, for the app and for
every library (AAR) that brings resources, and unpacks each AAR's classes into one class-path folder.
Debian's aapt is the classic one: library values written for aapt2 (<id/>, <macro>, an attribute
listed twice in one styleable) are rewritten into its form in a copy first.
Usage: aapt.py TARGET_DIR FRAMEWORK_RES_APK   (pom.xml runs it in generate-sources)"""
import glob, os, re, shutil, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
aars, gen, classes, libres = (os.path.join(target, d) for d in ('aar', 'generated-sources/r', 'aar-classes', 'aar-res'))
for d in (gen, classes, libres):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)


framework_attrs = set(re.findall(r'android:attr/(\w+)', subprocess.run(
    ['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout))
# framework attributes newer than that framework (API 29) which library styleables list; the
# platform fixes their ids, and they are put back into the generated styleable arrays after aapt
later_attrs = {'lStar': 0x01010647}
later_in = {}


def aapt1_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\b.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<dimen (name="[^"]+")>([\d.]+%)</dimen>', r'<item \1 type="dimen">\2</item>', text)

    def one_attr_each(match):
        seen = set()
        styleable = re.search(r'name="([^"]+)"', match.group(0)).group(1).replace('.', '_')

        def keep(attr):
            name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
            if name in seen or name.startswith('android:') and name[8:] not in framework_attrs:
                if name[8:] in later_attrs:
                    later_in.setdefault(styleable, set()).add(name[8:])
                return ''
            seen.add(name)
            return attr.group(0)
        return re.sub(r'<attr\b[^>]*?(/>|>.*?</attr>)', keep, match.group(0), flags=re.S)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', one_attr_each, text, flags=re.S)


res_args, packages = [], ['co.meldelia', 'co.meldelia.presentation']
macros, lib_texts = {}, {}
for aar in sorted(glob.glob(os.path.join(aars, '*.aar'))):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', entry):
                with zipfile.ZipFile(z.open(entry)) as jar:
                    jar.extractall(classes, [e for e in jar.namelist() if not re.match(
                        r'META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$', e)])
        res = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')
               and not re.search(r'-v(3\d)/', e)]  # the framework that aapt links against is API 29
        if not res:
            continue
        z.extractall(os.path.join(libres, name), res)
        manifest = z.read('AndroidManifest.xml').decode()
    lib_xml = glob.glob(os.path.join(libres, name, 'res', '*', '*.xml'))
    texts = {}
    for path in lib_xml:
        with open(path, encoding='utf-8') as f:
            texts[path] = f.read()
        for macro, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', texts[path]):
            macros[macro] = value.strip()
    for path, text in texts.items():
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            text = aapt1_values(text)
        text = re.sub(r'"@id/', '"@+id/', text)
        lib_texts[path] = text
    res_args += ['-S', os.path.join(libres, name, 'res')]
    packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

for path, text in lib_texts.items():
    with open(path, 'w', encoding='utf-8') as f:
        f.write(re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text))
assets = os.path.join(root, 'src/main/assets')
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
                '-M', os.path.join(root, 'src/main/AndroidManifest.xml'), '-S', os.path.join(root, 'src/main/res')]
               + res_args + (['-A', assets] if os.path.isdir(assets) else [])
               + ['-I', framework, '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
                  '--extra-packages', ':'.join(dict.fromkeys(packages))], check=True)


def put_back_later_attrs(text):
    for styleable, attrs in later_in.items():
        array = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % styleable, text)
        ids = [int(i, 16) for i in re.findall(r'0x[0-9a-fA-F]+', array.group(2))]
        new_ids = sorted(ids + [later_attrs[a] for a in attrs])
        text = re.sub(r'(public static final int %s_\w+ = )(\d+);' % styleable,
                      lambda m: '%s%d;' % (m.group(1), new_ids.index(ids[int(m.group(2))])), text)
        text = text.replace(array.group(0), array.group(1) + '\n            '
                            + ', '.join('0x%08x' % i for i in new_ids) + '\n        ' + array.group(3)
                            + ''.join('\n        public static final int %s_android_%s = %d;'
                                      % (styleable, a, new_ids.index(later_attrs[a])) for a in sorted(attrs)))
    return text


for path in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    with open(path, 'w', encoding='utf-8') as f:
        f.write(put_back_later_attrs(text))
