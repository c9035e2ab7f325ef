/**
 * Opens the frame at 128 by 128 unless exactly two integer arguments are given; "640 x" gives 640
 * by 128.
 */
public class Main {

    public static void main(String[] args) {
        int w = 128;
        int h = 128;
        if (args != null && args.length == 2) {
            try{ w = Integer.parseInt(args[0]); }catch(Exception e){}
            try{ h = Integer.parseInt(args[1]); }catch(Exception e){}
        }
        ShotterFrame f = new ShotterFrame(w,h);
        f.setVisible(true);
    }
}
