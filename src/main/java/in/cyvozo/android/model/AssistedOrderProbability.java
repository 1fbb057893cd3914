package in.cyvozo.android.model;

/** The server's estimate of an assisted-booking request: the chance it gets booked. */
public class AssistedOrderProbability {
    private Prediction prediction;

    public Prediction getPrediction() {
        return prediction;
    }

    public static class Prediction {
        private PredictedScores predictedScores;

        public PredictedScores getPredictedScores() {
            return predictedScores;
        }
    }

    /** Fractions 0-1 per outcome. */
    public static class PredictedScores {
        private double BOOKED;

        public double getBOOKED() {
            return BOOKED;
        }
    }
}
