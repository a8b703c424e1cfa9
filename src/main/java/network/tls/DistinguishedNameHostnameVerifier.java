/*
 * Decides whether a TLS peer's certificate covers the requested host. verify passes the session's
 * first peer certificate to verifyHostname. IP-like hosts are compared only with the certificate's
 * IP alternative names; other hosts are lowercased and tried against each DNS alternative name
 * through matchesHostname, which allows one left-most wildcard label. The subject's first CN
 * attribute is the fallback, read by driving the DistinguishedNameParser's buffer and cursors
 * directly.
 */
package network.tls;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class DistinguishedNameHostnameVerifier implements HostnameVerifier {
    public static final DistinguishedNameHostnameVerifier INSTANCE = new DistinguishedNameHostnameVerifier();
    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    /**
     * Collects the String values of subject alternative names whose type equals n; verifyHostname
     * asks for 7 (IP address) and 2 (DNS name), the X.509 general-name codes. Certificate order is
     * kept.
     */
    public static List getSubjectAltNames(X509Certificate x509Certificate, int n) {
        ArrayList<Object> list = new ArrayList<Object>();
        try {
            Collection<List<?>> collection = x509Certificate.getSubjectAlternativeNames();
            if (collection == null) {
                return Collections.EMPTY_LIST;
            }
            Iterator<List<?>> iterator = collection.iterator();
            while (iterator.hasNext()) {
                List<?> entry = iterator.next();
                // Each entry is a type code followed by a value; malformed entries, other types
                // and null values are skipped rather than failing the lookup.
                if (entry == null || entry.size() < 2) continue;
                Integer entryType = (Integer) entry.get(0);
                if (entryType == null || entryType.intValue() != n) continue;
                String string = (String) entry.get(1);
                if (string == null) continue;
                list.add(string);
            }
            return list;
        }
        catch (CertificateParsingException certificateParsingException) {
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Compares a lowercase host (wwwDistinguishedName) with one certificate name (wwwSan) that may
     * contain a wildcard.
     */
    public static boolean matchesHostname(String wwwDistinguishedName, String wwwSan) {
        if (wwwDistinguishedName == null || wwwDistinguishedName.length() == 0 || wwwDistinguishedName.startsWith(".") || wwwDistinguishedName.endsWith("..") || wwwSan == null || wwwSan.length() == 0 || wwwSan.startsWith(".") || wwwSan.endsWith("..")) {
            return false;
        }
        // A trailing dot is added to both so absolute and relative forms agree: example.com and
        // example.com. become equal.
        if (!wwwDistinguishedName.endsWith(".")) {
            wwwDistinguishedName = wwwDistinguishedName.concat(".");
        }
        if (!wwwSan.endsWith(".")) {
            wwwSan = wwwSan.concat(".");
        }
        // Only wwwSan is lowercased here; wwwDistinguishedName is compared as given, so callers
        // must pass it lowercased, as verifyHostname does.
        if (!(wwwSan = wwwSan.toLowerCase(Locale.US)).contains("*")) {
            return wwwDistinguishedName.equals(wwwSan);
        }
        // A wildcard counts only as the whole left-most label: f*.example.com, a.*.example.com, a
        // second star or a bare *. are refused, and a host shorter than the pattern cannot match,
        // so example.com. fails against *.example.com..
        if (!wwwSan.startsWith("*.") || wwwSan.indexOf(42, 1) != -1 || wwwDistinguishedName.length() < wwwSan.length() || "*.".equals(wwwSan)) {
            return false;
        }
        String wildcardSuffix = wwwSan.substring(1);
        if (!wwwDistinguishedName.endsWith(wildcardSuffix)) {
            return false;
        }
        int n = wwwDistinguishedName.length();
        int n2 = wildcardSuffix.length();
        // The host's part before the suffix must contain no dot, so the star covers exactly one
        // label. For api.example.com. and suffix .example.com. (13 characters), n is 16 - 13 = 3,
        // the prefix api has no dot and the match holds; a.b.example.com. leaves a.b and fails.
        if ((n -= n2) > 0 && wwwDistinguishedName.lastIndexOf(46, n - 1) != -1) {
            return false;
        }
        return true;
    }

    public static boolean verifyHostname(String hostname, X509Certificate certificate) {
        List list;
        // IP hosts need an exact, case-insensitive match with an IP alternative name; no wildcard
        // and no CN fallback apply.
        if (IP_ADDRESS_PATTERN.matcher(hostname).matches()) {
            list = DistinguishedNameHostnameVerifier.getSubjectAltNames(certificate, 7);
            int n = list.size();
            for (int i = 0; i < n; ++i) {
                if (!hostname.equalsIgnoreCase((String) list.get(i))) continue;
                return true;
            }
            return false;
        }
        hostname = hostname.toLowerCase(Locale.US);
        boolean hasDnsNames = false;
        list = DistinguishedNameHostnameVerifier.getSubjectAltNames(certificate, 2);
        int n = list.size();
        for (int i = 0; i < n; ++i) {
            if (DistinguishedNameHostnameVerifier.matchesHostname(hostname, (String) list.get(i))) {
                return true;
            }
            // Set only after a name fails to match, because a match returns at once; so it ends
            // true whenever the certificate lists any DNS name.
            hasDnsNames = true;
        }
        // The subject's common name is only consulted when the certificate has no DNS names
        if (!hasDnsNames) {
            X500Principal subjectPrincipal = certificate.getSubjectX500Principal();
            DistinguishedNameParser distinguishedNameParser = new DistinguishedNameParser(subjectPrincipal);
            // The cursors are zeroed and the buffer filled from dn before reading. Decoded
            // characters are written back into chars at end, which trails pos, so unescaping
            // overwrites input already consumed.
            distinguishedNameParser.pos = 0;
            distinguishedNameParser.beg = 0;
            distinguishedNameParser.end = 0;
            distinguishedNameParser.valEnd = 0;
            String dn = distinguishedNameParser.dn;
            distinguishedNameParser.chars = dn.toCharArray();
            // A null keyword means the DN holds no attribute at all; commonName stays null and the
            // method returns false.
            String keyword = distinguishedNameParser.nextKeyword();
            String commonName = null;
            if (keyword != null) {
                while (true) {
                    int pos = distinguishedNameParser.pos;
                    int limit = distinguishedNameParser.limit;
                    // Input ending right after a keyword stops the scan with no value, even when
                    // that keyword is cn.
                    if (pos == limit) {
                        break;
                    }
                    char c = distinguishedNameParser.chars[pos];
                    String value;
                    // Quoted value: the opening quote is skipped, characters are copied up to the
                    // closing quote with escapes decoded, and input that ends before that quote is
                    // rejected.
                    if (c == '"') {
                        pos++;
                        distinguishedNameParser.pos = pos;
                        distinguishedNameParser.beg = pos;
                        distinguishedNameParser.end = pos;
                        while (true) {
                            int cur = distinguishedNameParser.pos;
                            if (cur == limit) {
                                throw new IllegalStateException("Unexpected end of DN: ".concat(dn));
                            }
                            char[] cArray = distinguishedNameParser.chars;
                            char c2 = cArray[cur];
                            if (c2 == '"') {
                                cur++;
                                distinguishedNameParser.pos = cur;
                                while (true) {
                                    int skip = distinguishedNameParser.pos;
                                    if (skip >= limit || distinguishedNameParser.chars[skip] != ' ') {
                                        break;
                                    }
                                    skip++;
                                    distinguishedNameParser.pos = skip;
                                }
                                value = new String(distinguishedNameParser.chars, distinguishedNameParser.beg, distinguishedNameParser.end - distinguishedNameParser.beg);
                                break;
                            }
                            if (c2 == '\\') {
                                cArray[distinguishedNameParser.end] = distinguishedNameParser.readEscapedChar();
                            } else {
                                cArray[distinguishedNameParser.end] = c2;
                            }
                            distinguishedNameParser.pos++;
                            distinguishedNameParser.end++;
                        }
                    } else if (c == '#') {
                        // Hex value starting with '#': fewer than four characters after it cannot
                        // form a valid value, so the DN is rejected early.
                        if (pos + 4 >= limit) {
                            throw new IllegalStateException("Unexpected end of DN: ".concat(dn));
                        }
                        distinguishedNameParser.beg = pos;
                        pos++;
                        distinguishedNameParser.pos = pos;
                        while (true) {
                            int cur = distinguishedNameParser.pos;
                            if (cur != limit) {
                                char[] cArray = distinguishedNameParser.chars;
                                int ch = cArray[cur];
                                // Chars 43, 44 and 59 are '+', ',' and ';'; like the end of input
                                // they close the value, while a space (32) closes it and the
                                // spaces after it are skipped.
                                if (ch != 43 && ch != 44 && ch != 59) {
                                    if (ch == 32) {
                                        distinguishedNameParser.end = cur;
                                        cur++;
                                        distinguishedNameParser.pos = cur;
                                        while (true) {
                                            int skip = distinguishedNameParser.pos;
                                            if (skip >= limit || distinguishedNameParser.chars[skip] != ' ') {
                                                break;
                                            }
                                            skip++;
                                            distinguishedNameParser.pos = skip;
                                        }
                                        break;
                                    }
                                    // Upper-case A to F (65 to 70) are shifted by 32 to lower case
                                    // in place, so the text returned is lower-case hex.
                                    if (ch >= 65 && ch <= 70) {
                                        ch += 32;
                                        cArray[cur] = (char) ch;
                                    }
                                    cur++;
                                    distinguishedNameParser.pos = cur;
                                    continue;
                                }
                            }
                            distinguishedNameParser.end = cur;
                            break;
                        }
                        int end = distinguishedNameParser.end;
                        int beg = distinguishedNameParser.beg;
                        int length = end - beg;
                        // length counts the '#', so it must be odd and at least 5: '#' plus four
                        // hex digits gives 5 and two bytes, while '#' plus three gives 4 and is
                        // rejected.
                        if (length < 5 || (length & 1) == 0) {
                            throw new IllegalStateException("Unexpected end of DN: ".concat(dn));
                        }
                        int byteCount = length / 2;
                        byte[] bytes = new byte[byteCount];
                        beg++;
                        // decoding checks that the value is valid hex
                        for (int i = 0; i < byteCount; i++) {
                            bytes[i] = (byte) distinguishedNameParser.readHexByte(beg);
                            beg += 2;
                        }
                        // The value kept is the '#'-prefixed hex text itself, not the decoded
                        // bytes.
                        value = new String(distinguishedNameParser.chars, distinguishedNameParser.beg, length);
                    } else if (c != '+' && c != ',' && c != ';') {
                        distinguishedNameParser.beg = pos;
                        distinguishedNameParser.end = pos;
                        while (true) {
                            int cur = distinguishedNameParser.pos;
                            if (cur >= limit) {
                                value = new String(distinguishedNameParser.chars, distinguishedNameParser.beg, distinguishedNameParser.end - distinguishedNameParser.beg);
                                break;
                            }
                            char[] cArray = distinguishedNameParser.chars;
                            char c3 = cArray[cur];
                            if (c3 != ' ') {
                                if (c3 != ';') {
                                    if (c3 == '\\') {
                                        cArray[distinguishedNameParser.end++] = distinguishedNameParser.readEscapedChar();
                                        distinguishedNameParser.pos++;
                                        continue;
                                    }
                                    if (c3 != '+' && c3 != ',') {
                                        cArray[distinguishedNameParser.end++] = c3;
                                        cur++;
                                        distinguishedNameParser.pos = cur;
                                        continue;
                                    }
                                }
                                value = new String(cArray, distinguishedNameParser.beg, distinguishedNameParser.end - distinguishedNameParser.beg);
                                break;
                            }
                            // A space is kept tentatively: valEnd marks where the value stood
                            // before it, the run of spaces is copied, and if a separator or the
                            // end follows, the value is cut back to valEnd. In cn=a b ,o=x the
                            // inner space stays and the one before the comma is dropped, giving a
                            // b.
                            int end = distinguishedNameParser.end;
                            distinguishedNameParser.valEnd = end;
                            cur++;
                            distinguishedNameParser.pos = cur;
                            distinguishedNameParser.end = end + 1;
                            cArray[end] = ' ';
                            int next;
                            while (true) {
                                next = distinguishedNameParser.pos;
                                if (next >= limit) {
                                    break;
                                }
                                char[] chars = distinguishedNameParser.chars;
                                if (chars[next] != ' ') {
                                    break;
                                }
                                chars[distinguishedNameParser.end++] = ' ';
                                next++;
                                distinguishedNameParser.pos = next;
                            }
                            char following;
                            if (next == limit || (following = distinguishedNameParser.chars[next]) == ',' || following == '+' || following == ';') {
                                value = new String(distinguishedNameParser.chars, distinguishedNameParser.beg, distinguishedNameParser.valEnd - distinguishedNameParser.beg);
                                break;
                            }
                        }
                    } else {
                        // A separator right after '=' yields an empty value.
                        value = "";
                    }
                    // The keyword check ignores case, so CN and cn both count, and the scan stops
                    // at the first such attribute.
                    if ("cn".equalsIgnoreCase(keyword)) {
                        commonName = value;
                        break;
                    }
                    int cur = distinguishedNameParser.pos;
                    if (cur >= limit) {
                        break;
                    }
                    char separator = distinguishedNameParser.chars[cur];
                    // Attributes must be split by ',', ';' or '+'; anything else, or a separator
                    // with no keyword after it, throws IllegalStateException, which propagates out
                    // of verify.
                    if (separator != ',' && separator != ';' && separator != '+') {
                        throw new IllegalStateException("Malformed DN: ".concat(dn));
                    }
                    cur++;
                    distinguishedNameParser.pos = cur;
                    keyword = distinguishedNameParser.nextKeyword();
                    if (keyword == null) {
                        throw new IllegalStateException("Malformed DN: ".concat(dn));
                    }
                }
            }
            if (commonName != null) {
                // The common name goes through the same matching, wildcard rules included.
                return DistinguishedNameHostnameVerifier.matchesHostname(hostname, commonName);
            }
        }
        return false;
    }

    @Override
    public final boolean verify(String hostname, SSLSession sslSession) {
        try {
            // Element 0 of the peer chain is the peer's own certificate; SSLException, including
            // the unverified-peer case, becomes false, while other exceptions propagate.
            return DistinguishedNameHostnameVerifier.verifyHostname(hostname, (X509Certificate) sslSession.getPeerCertificates()[0]);
        }
        catch (SSLException sSLException) {
            return false;
        }
    }
}
