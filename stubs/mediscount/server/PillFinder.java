/*
 * Part of the server stand-in (see MediscountServer): a plain stand-in for the analysis model.
 * The picture is scaled to 720 px wide; a pill is a blob of pixels whose brightness stands out
 * from the background (the picture's median brightness), and its centre is the blob's centroid.
 */
package mediscount.server;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

public class PillFinder {
    static final int FRAME_WIDTH = 720;
    /**
     * How far from the background a pixel's brightness (0-255) must be to belong to a pill.
     */
    static final int CONTRAST = 48;
    /**
     * Smaller blobs (in pixels of the 720-px frame) are specks, not pills.
     */
    static final int MIN_AREA = 60;

    public static List<double[]> find(byte[] jpeg) throws IOException {
        BufferedImage source = ImageIO.read(new ByteArrayInputStream(jpeg));
        if (source == null) throw new IOException("Not a picture");
        int width = FRAME_WIDTH;
        int height = Math.max(1, Math.round(source.getHeight() * (float) FRAME_WIDTH / source.getWidth()));
        BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = frame.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.drawImage(source, 0, 0, width, height, null);
        graphics.dispose();

        int[] brightness = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = frame.getRGB(x, y);
                brightness[y * width + x] = (299 * ((rgb >> 16) & 0xff) + 587 * ((rgb >> 8) & 0xff) + 114 * (rgb & 0xff)) / 1000;
            }
        }
        int[] sorted = brightness.clone();
        Arrays.sort(sorted);
        int background = sorted[sorted.length / 2];

        boolean[] seen = new boolean[brightness.length];
        int[] queue = new int[brightness.length];
        List<double[]> centres = new ArrayList<>();
        for (int start = 0; start < brightness.length; start++) {
            if (seen[start] || Math.abs(brightness[start] - background) <= CONTRAST) continue;
            // Flood the blob from this pixel, 4-connected.
            int head = 0, tail = 0;
            long sumX = 0, sumY = 0;
            queue[tail++] = start;
            seen[start] = true;
            while (head < tail) {
                int pixel = queue[head++];
                int x = pixel % width, y = pixel / width;
                sumX += x;
                sumY += y;
                int[] neighbours = {x > 0 ? pixel - 1 : -1, x < width - 1 ? pixel + 1 : -1, y > 0 ? pixel - width : -1, y < height - 1 ? pixel + width : -1};
                for (int next : neighbours) {
                    if (next >= 0 && !seen[next] && Math.abs(brightness[next] - background) > CONTRAST) {
                        seen[next] = true;
                        queue[tail++] = next;
                    }
                }
            }
            if (tail >= MIN_AREA) centres.add(new double[]{(double) sumX / tail, (double) sumY / tail});
        }
        return centres;
    }
}
