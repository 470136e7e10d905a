package particles

/**
 * The _emitter_ of particles in a particle system.
 */
class ParticleEmitter : ParticleEffect() {

    /**
     * A negative emittingTime marks unlimited emission. It is never treated as a time limit, and
     * it also turns off the particle-count finish check.
     */
    companion object {
        /** Marker for infinite emission.  */
        const val UNSET_TIME: Long = -2L
    }

    private var emittedCount = 0
    private var emittingTime = 0L
    private var elapsedMillis = 0f
    private var emitInterval = 0f
    private var accumulator = 0f
    private var maxParticles = -1

    /**
     * Emits a single particle.
     */
    private fun emitParticle() {
        // Once maxParticles is positive and has been reached, further emissions are dropped.
        // onFinished is then no longer invoked.
        if (isMaxReached()) {
            return
        }
        emittedCount++
        onFinished?.invoke()
    }

    /**
     * @return `true` if the time of elapsed time
     *          is above the given maximum emitting time, when there was one set.
     */
    private fun isTimeUp(): Boolean =
        !(emittingTime == 0L ||
                emittingTime == UNSET_TIME ||
                elapsedMillis < emittingTime)

    /**
     * deltaTime is in seconds. Example: at 10 per second the interval is 0.1, so 0.25 accumulated
     * gives 2 emissions and leaves 0.05.
     */
    override fun update(deltaTime: Float) {
        accumulator += deltaTime

        if (accumulator >= emitInterval && !isTimeUp()) {
            repeat(
                (accumulator / emitInterval).toInt(),
                {
                    this.emitParticle()
                }
            )
            accumulator %= emitInterval
        }

        // Elapsed time advances only after emitting, so a frame's emissions are checked against
        // the time before that frame.
        elapsedMillis += deltaTime * 1000
    }

    /**
     * The "lifetime" of this particle emitter has
     * ended, if:
     * 1. There was set a time:  Always `true`, once that
     * time span is above.
     * 2. Otherwise, unless the time is [UNSET_TIME]: when the
     * maximum particles have been emitted.
     */
    override fun isFinished(): Boolean {
        // When emittingTime is positive, only time matters. When it is zero, finishing depends on
        // emittedCount reaching maxParticles.
        return if (emittingTime > 0L) {
            elapsedMillis >= emittingTime
        } else {
            (if (emittingTime != UNSET_TIME) {
                isMaxReached()
            } else false)
        }
    }

    /**
     * @param particlesPerSecond The amount used to calculate the
     *                           interval for emitting a particle
     * @param emittingTime The maximum time for the emitter to emit.
     *                     This is just the time, while particles are
     *                     released, not until all particles have been
     *                     burst.
     * @param maxParticles The maximum number of particles this
     *                     emitter emits.
     * @see isMaxReached for different possibilities.
     */
    fun configure(particlesPerSecond: Int, emittingTime: Long = 0, maxParticles: Int = -1): ParticleEmitter {
        this.maxParticles = maxParticles
        this.emittingTime = emittingTime
        // A particlesPerSecond of 0 makes the interval infinite, so the update loop never emits.
        this.emitInterval = 1f / particlesPerSecond

        return this
    }

    /*********************************************
     * Private routines
     *********************************************/

    /**
     * The maximum particles have been emitted.
     * If the maximum is set to 0 or smaller, it
     * is "unlimited" particles.
     *
     * @return `true` if the maximum has been reached else
     *          otherwise.
     */
    private fun isMaxReached(): Boolean =
        1 <= maxParticles && emittedCount >= maxParticles
}
