#!/usr/bin/env python3
"""Merges the parts' AndroidManifest.xml files and compiles their res/ folders with Debian's aapt,
with the manifests and res/ of the libraries that android-libs/ unpacks (android-libs/target/aar-res/*).

Usage: android_resources.py ROOT OUT [HOST_MANIFEST]
With HOST_MANIFEST (an app's manifest, such as example/'s), that app hosts the library: its manifest is
merged in too and its package is the app's, the parts' packages get R classes beside it.
Writes OUT/AndroidManifest.xml (the merged manifest), OUT/resources.ap_ (the compiled resources),
OUT/r/ (one R class for each part's package, all with the same ids) and
OUT/test-classes/com/android/tools/test_config.properties (Robolectric's pointer to the above).
"""
import glob, os, subprocess, sys
import xml.etree.ElementTree as ET

ANDROID = "http://schemas.android.com/apk/res/android"
NAME = "{%s}name" % ANDROID
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

root, out = sys.argv[1], sys.argv[2]
host = sys.argv[3] if len(sys.argv) > 3 and sys.argv[3] else None
ET.register_namespace("android", ANDROID)
ET.register_namespace("tools", "http://schemas.android.com/tools")
manifests = sorted(glob.glob(os.path.join(root, "0*", "src", "main", "AndroidManifest.xml")))
res_dirs = sorted(glob.glob(os.path.join(root, "0*", "src", "main", "res")))
packages = [ET.parse(m).getroot().get("package") for m in manifests]
main_package = "com.dranetec.sdk.android" if "com.dranetec.sdk.android" in packages else packages[0]
for library in sorted(glob.glob(os.path.join(root, "android-libs", "target", "aar-res", "*"))):
    manifests.append(os.path.join(library, "AndroidManifest.xml"))
    if os.path.isdir(os.path.join(library, "res")):
        res_dirs.append(os.path.join(library, "res"))
        packages.append(ET.parse(manifests[-1]).getroot().get("package"))
if host:
    manifests.append(host)
    main_package = ET.parse(host).getroot().get("package")


def merge(into, element):
    """Adds element's children to into; the application, or a child with the same tag and android:name, is merged."""
    for child in element:
        same = [c for c in into if c.tag == child.tag
                and (child.tag == "application" or child.get(NAME) and c.get(NAME) == child.get(NAME))]
        if same:
            same[0].attrib.update(child.attrib)
            merge(same[0], child)
        else:
            into.append(child)


merged = ET.Element("manifest", {"package": main_package})
for manifest in manifests:
    element = ET.parse(manifest).getroot()
    for uses_sdk in element.findall("uses-sdk"):  # a library's SDK levels (startup-runtime names target 31) are not the app's
        element.remove(uses_sdk)
    merge(merged, element)
merged.set("package", main_package)
for element in merged.iter():
    for key, value in element.attrib.items():
        element.set(key, value.replace("${applicationId}", main_package))
os.makedirs(os.path.join(out, "r"), exist_ok=True)
merged_path = os.path.join(out, "AndroidManifest.xml")
ET.ElementTree(merged).write(merged_path, encoding="utf-8", xml_declaration=True)

command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", merged_path, "-I", FRAMEWORK,
           "-J", os.path.join(out, "r"), "-F", os.path.join(out, "resources.ap_")]
extra = sorted(set(packages) - {main_package})
if extra:
    command += ["--extra-packages", ":".join(extra)]
for res in res_dirs:
    command += ["-S", res]
subprocess.run(command, check=True)

config_dir = os.path.join(out, "test-classes", "com", "android", "tools")
os.makedirs(config_dir, exist_ok=True)
with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\n" % os.path.abspath(merged_path))
    f.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(out, "resources.ap_")))
    f.write("android_custom_package=%s\n" % main_package)
