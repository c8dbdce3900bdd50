/*
 * Runs a Diffie-Hellman agreement between two parties in one process and turns the shared secret
 * into a 16-byte key. It encrypts a line of text with Alice's key and decrypts it with Bob's. It
 * then puts a centred and a sliding overlay into an AWT window and feeds each two messages. A
 * Swing timer ticks both overlays until their queues are empty and every text has left the screen,
 * then closes the window.
 */
import app.crypto.InvalidCipherTextException;
import app.crypto.agreement.DhBasicAgreement;
import app.crypto.params.DHParameters;
import app.crypto.params.DHPrivateKeyParameters;
import app.crypto.params.DHPublicKeyParameters;
import app.crypto.params.KeyParameter;
import app.messaging.queue.MessageQueue;
import app.messaging.queue.QueueMessage;
import app.overlay.CenteredNotificationPanel;
import app.overlay.SlidingNotificationPanel;
import app.ui.component.PlaceholderComponent;
import gih.hura.kla.DefaultPaddedCipher;
import gih.hura.tnt.xwd.ParameterHolder;

import java.awt.Frame;
import java.awt.GridLayout;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import javax.swing.Timer;

public class Example {

    public static void main(String[] args) throws Exception {
        // two parties agree on a Diffie-Hellman secret
        SecureRandom random = new SecureRandom();
        // The group is a fresh 512-bit probable prime with generator 2, so every run uses a
        // different group.
        DHParameters group = new DHParameters(BigInteger.probablePrime(512, random), BigInteger.TWO);
        // Each private exponent is a random number below 2^256, drawn from the same SecureRandom.
        BigInteger alicePrivate = new BigInteger(256, random);
        BigInteger bobPrivate = new BigInteger(256, random);
        DhBasicAgreement alice = new DhBasicAgreement();
        alice.init(new DHPrivateKeyParameters(alicePrivate, group));
        DhBasicAgreement bob = new DhBasicAgreement();
        bob.init(new DHPrivateKeyParameters(bobPrivate, group));
        // Each side combines its own private exponent with the other side's public value, so both
        // compute 2^(ab) mod p.
        BigInteger aliceSecret = alice.calculateAgreement(publicKey(bobPrivate, group));
        BigInteger bobSecret = bob.calculateAgreement(publicKey(alicePrivate, group));
        System.out.println("Secrets agree: " + aliceSecret.equals(bobSecret));

        // Alice encrypts a line with a key from her secret, Bob decrypts it with his
        byte[] line = "Meet at the north gate at noon.".getBytes(StandardCharsets.UTF_8);
        // Encryption uses Alice's secret and decryption uses Bob's, so the round trip only
        // succeeds when the two secrets are equal.
        byte[] encrypted = crypt(true, aliceSecret, line);
        System.out.println("Encrypted: " + encrypted.length + " bytes");
        System.out.println("Decrypted: " + new String(crypt(false, bobSecret, encrypted), StandardCharsets.UTF_8));

        // both overlays in a window, fed two messages each and ticked until they are done
        MessageQueue centredQueue = new MessageQueue("centred");
        MessageQueue slidingQueue = new MessageQueue("sliding");
        CenteredNotificationPanel centred = new CenteredNotificationPanel("centred", centredQueue);
        SlidingNotificationPanel sliding = new SlidingNotificationPanel("sliding", slidingQueue);
        // The first two texts go to the centred overlay and the last two to the sliding one,
        // matched by index in the loop below.
        List<PlaceholderComponent> texts = Arrays.asList(new PlaceholderComponent("Centred message one"),
                new PlaceholderComponent("Centred message two"), new PlaceholderComponent("Sliding message one"),
                new PlaceholderComponent("Sliding message two"));
        for (int i = 0; i < 2; i++) {
            // The centred overlay gets a snapshot of the timeout settings and the sliding one a
            // snapshot of the dimension settings, each taken afresh for every message.
            centred.addMessage(new QueueMessage(texts.get(i),
                    ParameterHolder.getInstance().getTimeoutSetting().createSnapshot()));
            sliding.addMessage(new QueueMessage(texts.get(i + 2),
                    ParameterHolder.getInstance().getDimensions().createSnapshot()));
        }

        Frame frame = new Frame("Program example");
        // Two rows, one overlay each.
        frame.setLayout(new GridLayout(2, 1));
        frame.add(centred);
        frame.add(sliding);
        frame.setSize(400, 200);
        frame.setVisible(true);

        // Ticks every 40 ms, about 25 a second; a Swing timer runs its listener on the event
        // dispatch thread.
        Timer timer = new Timer(40, null);
        timer.addActionListener(event -> {
            // Repaints only when tick reports that something changed.
            if (centred.tick()) {
                centred.repaint();
            }
            if (sliding.tick()) {
                sliding.repaint();
            }
            // Empty queues are not enough on their own: the check also waits until every text
            // component has been detached from any container.
            if (centredQueue.size() == 0 && slidingQueue.size() == 0
                    && texts.stream().allMatch(text -> text.getParent() == null)) {
                System.out.println("All messages shown");
                timer.stop();
                frame.dispose();
            }
        });
        timer.start();
    }

    /**
     * Computes the public value 2^x mod p with a fixed base of 2, which matches the generator the
     * group was built with.
     */
    private static DHPublicKeyParameters publicKey(BigInteger privateValue, DHParameters group) {
        return new DHPublicKeyParameters(BigInteger.TWO.modPow(privateValue, group.getP()), group);
    }

    /**
     * Runs the whole input through one cipher instance and returns only the bytes it actually
     * produced.
     */
    private static byte[] crypt(boolean encrypt, BigInteger secret, byte[] in) throws InvalidCipherTextException {
        DefaultPaddedCipher cipher = new DefaultPaddedCipher();
        // The key is the first 16 bytes of the secret's big-endian two's-complement form, padded
        // with zero bytes if that form is shorter.
        cipher.init(encrypt, new KeyParameter(Arrays.copyOf(secret.toByteArray(), 16)));
        // getOutputSize gives the buffer size; the real output can be shorter, which is why the
        // result is trimmed at the end.
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int length = cipher.processBytes(in, 0, in.length, out, 0);
        // doFinal writes its output after the bytes already produced and returns how many it
        // added.
        length += cipher.doFinal(out, length);
        return Arrays.copyOf(out, length);
    }
}
