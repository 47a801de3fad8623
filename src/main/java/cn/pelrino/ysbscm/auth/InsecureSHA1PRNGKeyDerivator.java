package cn.pelrino.ysbscm.auth;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives key bytes from a seed the way a SHA1PRNG seeded only with that seed does: the same seed
 * always gives the same key. Android P dropped the provider that made such a SecureRandom
 * deterministic, so LoginHelper derives its AES key here. Insecure by design (no salt, no
 * iterations); it only keeps what was stored readable.
 */
class InsecureSHA1PRNGKeyDerivator {

    private InsecureSHA1PRNGKeyDerivator() {
    }

    /**
     * @param seed    the seed bytes
     * @param keySize the number of key bytes wanted
     */
    static byte[] deriveInsecureKey(byte[] seed, int keySize) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        // The state is the digest of the seed; each block of output is the digest of the state,
        // after which the state becomes state + output + 1 (a 160-bit little-endian sum by bytes).
        byte[] state = digest.digest(seed);
        byte[] key = new byte[keySize];
        int index = 0;
        while (index < keySize) {
            byte[] output = digest.digest(state);
            int last = 1;
            boolean changed = false;
            for (int i = 0; i < state.length; i++) {
                int v = (int) state[i] + (int) output[i] + last;
                byte t = (byte) v;
                changed |= state[i] != t;
                state[i] = t;
                last = v >> 8;
            }
            if (!changed) {
                state[0]++;
            }
            int todo = Math.min(keySize - index, output.length);
            System.arraycopy(output, 0, key, index, todo);
            index += todo;
        }
        return key;
    }
}
