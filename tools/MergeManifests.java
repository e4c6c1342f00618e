/*
 * Merges library manifests into an app manifest. args[0] is the output file, args[1] the app
 * manifest, and the rest are libraries taken in order. Each library's elements are copied in
 * unless the app already has one with the same tag and android:name. tools:node="remove" markers
 * are applied only after every library is merged. Then ${applicationId} and relative names are
 * filled in from the app's package.
 */
import java.io.File;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/** Tiny manifest merger: java tools/MergeManifests.java OUT APP_MANIFEST LIB_MANIFEST...
 *  Adds the libraries' uses-permission, their own permissions and <application> components (activity, service, receiver,
 *  provider...) to the app manifest; same-named components get their <meta-data> children united
 *  (that is how androidx.startup's InitializationProvider collects WorkManager, lifecycle, emoji2...
 *  initializers); tools:node="remove" in the app manifest wins; ${applicationId} becomes the package. */
public class MergeManifests {
  static final String A = "http://schemas.android.com/apk/res/android", T = "http://schemas.android.com/tools";
  public static void main(String[] args) throws Exception {
    // Namespace awareness lets the android: and tools: lookups below match attributes by namespace
    // URI.
    var f = DocumentBuilderFactory.newInstance(); f.setNamespaceAware(true);
    Document app = f.newDocumentBuilder().parse(new File(args[1]));
    Element root = app.getDocumentElement(), appl = first(root, "application");
    for (int i = 2; i < args.length; i++) {
      Element lib = f.newDocumentBuilder().parse(new File(args[i])).getDocumentElement();
      String lp = lib.getAttribute("package");
      var ln = lib.getElementsByTagName("*");
      for (int k = 0; k < ln.getLength(); k++) {
        Attr n = ((Element) ln.item(k)).getAttributeNodeNS(A, "name");
        // Done before merging, so a library's ".Foo" under package com.lib becomes com.lib.Foo
        // rather than being completed later with the app's package.
        if (n != null && n.getValue().startsWith(".")) n.setValue(lp + n.getValue());
      }
      // Permissions are inserted in front of <application>. One that already has the same tag and
      // android:name is not copied again.
      for (Element p : kids(lib)) if ((p.getTagName().equals("uses-permission") || p.getTagName().equals("permission")) && find(root, p) == null)
        root.insertBefore(app.importNode(p, true), appl);
      Element la = first(lib, "application");
      if (la == null) continue;
      for (Element c : kids(la)) {
        // An existing component is not duplicated. Unless the app marks it remove, it receives
        // only the library children it lacks, such as meta-data initializers.
        Element have = find(appl, c);
        if (have == null) appl.appendChild(app.importNode(c, true));
        else if (!"remove".equals(have.getAttributeNS(T, "node")))
          for (Element m : kids(c)) if (find(have, m) == null) have.appendChild(app.importNode(m, true));
      }
    }
    // Running this after all libraries means a removed element has already kept the library's copy
    // out. kids returns a new list, so removing nodes does not disturb the loop.
    for (Element e : kids(root)) if ("remove".equals(e.getAttributeNS(T, "node"))) root.removeChild(e);
    for (Element e : kids(appl)) {
      // Removal also reaches one level down, to a component's marked children such as a single
      // meta-data.
      if ("remove".equals(e.getAttributeNS(T, "node"))) appl.removeChild(e);
      else for (Element m : kids(e)) if ("remove".equals(m.getAttributeNS(T, "node"))) e.removeChild(m);
    }
    String pkg = root.getAttribute("package");
    var all = app.getElementsByTagName("*");
    // Every attribute of every element is rewritten, not only android: ones. For example, with
    // package com.app, ".Main" in android:name becomes com.app.Main.
    for (int i = 0; i < all.getLength(); i++) {
      NamedNodeMap at = all.item(i).getAttributes();
      for (int j = 0; j < at.getLength(); j++) {
        Node a = at.item(j);
        a.setNodeValue(a.getNodeValue().replace("${applicationId}", pkg));
        if (a.getNodeValue().startsWith(".") && "name".equals(a.getLocalName()) && A.equals(a.getNamespaceURI()))
          a.setNodeValue(pkg + a.getNodeValue());
      }
    }
    var t = TransformerFactory.newInstance().newTransformer(); t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.transform(new DOMSource(app), new StreamResult(new File(args[0])));
  }
  static List<Element> kids(Element e) {
    // Collects only element children into a fresh list, skipping text and comments, so callers can
    // remove nodes from the parent while iterating.
    var l = new ArrayList<Element>(); for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n); return l;
  }
  static Element first(Element e, String tag) { for (Element k : kids(e)) if (k.getTagName().equals(tag)) return k; return null; }
  static Element find(Element parent, Element like) {
    // An absent android:name reads as an empty string, so two unnamed elements of the same tag,
    // such as intent-filter, count as a match.
    for (Element k : kids(parent)) if (k.getTagName().equals(like.getTagName()) && k.getAttributeNS(A, "name").equals(like.getAttributeNS(A, "name"))) return k;
    return null;
  }
}
