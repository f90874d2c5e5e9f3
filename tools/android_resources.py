#!/usr/bin/env python3
"""Build step (generate-sources): puts the AARs' classes on the class paths, links the resources
with Debian's aapt into R.java and target/resources.ap_, writes each library's R and the
Robolectric test config.

Reads target/aars.txt, written by maven-dependency-plugin's `list` in pom order.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.zenlano.kegel"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
APP_ASSETS = os.path.join(ROOT, "src/main/assets")
GEN_R = os.path.join(TARGET, "generated-sources/r")
MAX_API = 29  # framework-res.apk of Debian is API 29: qualifiers above it are dropped


def aars():
    """(path, scope) of each AAR, in pom order."""
    out = []
    for line in open(os.path.join(TARGET, "aars.txt"), encoding="utf-8"):
        line = line.strip().split(" -- ")[0]
        m = re.match(r"([^:\s]+):([^:]+):aar:([^:]+):(\w+):(.+\.aar)$", line)
        if m:
            out.append((m.group(5), m.group(4), m.group(1) + "_" + m.group(2)))
    return out


def unpack_classes(zf, dest):
    names = [n for n in zf.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
    for name in names:
        tmp = os.path.join(TARGET, "aar-tmp.jar")
        with open(tmp, "wb") as f:
            f.write(zf.read(name))
        with zipfile.ZipFile(tmp) as jar:
            for entry in jar.namelist():
                if entry.endswith("/") or entry.startswith("META-INF/"):
                    continue
                path = os.path.join(dest, entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as f:
                    f.write(jar.read(entry))
        os.remove(tmp)


def api_level(folder):
    m = re.search(r"-v(\d+)(-|$)", folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text):
    """Rewrites the aapt2-era syntax that aapt1 rejects."""
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = text.replace("android:lStar", "android_lStar")

    def styleable(m):
        attrs = {}
        body = re.sub(r"<!--.*?-->", "", m.group(2), flags=re.S)
        for attr in re.finditer(r"<attr\b[^>]*?(/>|>.*?</attr>)", body, re.S):
            a = attr.group(0)
            name = re.search(r'name="([^"]+)"', a).group(1)
            if name.startswith("android:"):
                a = re.sub(r'\s+format="[^"]*"', "", a)
            # of duplicates, the one that defines the attribute (format or values) stays
            if name not in attrs or len(a) > len(attrs[name]):
                attrs[name] = a
        return m.group(1) + "\n".join(attrs.values()) + "</declare-styleable>"

    text = re.sub(r"(<declare-styleable[^>]*>)(.*?)</declare-styleable>", styleable, text, flags=re.S)
    return text


def copy_res(src, dest):
    for folder in sorted(os.listdir(src)):
        if api_level(folder) > MAX_API:
            continue
        sdir = os.path.join(src, folder)
        ddir = os.path.join(dest, folder)
        os.makedirs(ddir, exist_ok=True)
        for name in os.listdir(sdir):
            data = open(os.path.join(sdir, name), "rb").read()
            if folder.startswith("values") and name.endswith(".xml"):
                data = rewrite_values(data.decode("utf-8")).encode("utf-8")
            with open(os.path.join(ddir, name), "wb") as f:
                f.write(data)


def parse_app_r():
    """(type, name) -> value source text of the app's merged R."""
    values = {}
    text = open(os.path.join(GEN_R, APP_PACKAGE.replace(".", "/"), "R.java"), encoding="utf-8").read()
    for cls in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", text, re.S):
        for field in re.finditer(r"public static final int(\[\])? (\w+)\s*=\s*(.*?);", cls.group(2), re.S):
            values[(cls.group(1), field.group(2))] = field.group(3)
    return values


def write_library_r(package, rtxt, values):
    by_type = {}
    for line in open(rtxt, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) < 3:
            continue
        kind, rtype, name = parts[0], parts[1], parts[2]
        value = values.get((rtype, name))
        if value is None:
            continue
        decl = "int[]" if kind == "int[]" else "int"
        by_type.setdefault(rtype, []).append("        public static %s %s = %s;" % (decl, name, value))
    out = ["package %s;" % package, "", "public final class R {"]
    for rtype, fields in sorted(by_type.items()):
        out.append("    public static final class %s {" % rtype)
        out.extend(fields)
        out.append("    }")
    out.append("}")
    path = os.path.join(GEN_R, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write("\n".join(out) + "\n")


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    res_root = os.path.join(TARGET, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    shutil.rmtree(GEN_R, ignore_errors=True)
    os.makedirs(GEN_R)
    libraries = []
    res_dirs = []
    for path, scope, name in aars():
        with zipfile.ZipFile(path) as zf:
            unpack_classes(zf, test_classes if scope == "test" else classes)
            if scope == "test":
                continue
            lib_dir = os.path.join(res_root, name)
            zf.extractall(lib_dir, [n for n in zf.namelist()
                                    if n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml")])
        if os.path.isdir(os.path.join(lib_dir, "res")):
            copy_res(os.path.join(lib_dir, "res"), os.path.join(lib_dir, "res-aapt1"))
            res_dirs.append(os.path.join(lib_dir, "res-aapt1"))
        manifest = os.path.join(lib_dir, "AndroidManifest.xml")
        if os.path.isfile(manifest) and os.path.isfile(os.path.join(lib_dir, "R.txt")):
            package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
            libraries.append((package, os.path.join(lib_dir, "R.txt")))
    # android:lStar (API 31) becomes a local attribute, so core's styleable names stay.
    extra = os.path.join(res_root, "extra/values")
    os.makedirs(extra)
    with open(os.path.join(extra, "attrs.xml"), "w") as f:
        f.write('<resources>\n  <attr name="android_lStar" format="float"/>\n</resources>\n')
    res_dirs.append(os.path.dirname(extra))

    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
           "-S", APP_RES]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(APP_ASSETS):
        cmd += ["-A", APP_ASSETS]
    cmd += ["-J", GEN_R, "-F", os.path.join(TARGET, "resources.ap_")]
    result = subprocess.run(cmd)
    if result.returncode != 0:
        sys.exit(result.returncode)

    values = parse_app_r()
    for package, rtxt in libraries:
        if package != APP_PACKAGE:
            write_library_r(package, rtxt, values)

    config = os.path.join(TARGET, "generated-test-resources/config/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
